/*
 * Handles accept, reject and send taps on a friend request. It first looks for a Wi-Fi or cellular
 * transport and shows a toast when none is found, but nothing returns there, so the request below
 * still goes ahead.
 */
package app.friends.profile

import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.social.ProfileData
import app.friends.FriendStatus

class FriendRequestClickHandler(
    private val fragment: FriendsProfileFragment,
    private val profileState: androidx.compose.runtime.MutableState<Pair<ProfileData, FriendStatus>?>
) : (ProfileData, FriendStatus, Boolean) -> Unit {
    override fun invoke(profile: ProfileData, friendState: FriendStatus, reject: Boolean) {
        val cm = fragment.requireContext().applicationContext.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        val network = cm.activeNetwork
        val caps = if (network == null) null else cm.getNetworkCapabilities(network)
        if (network == null || caps == null || !(caps.hasTransport(android.net.NetworkCapabilities.TRANSPORT_WIFI) || caps.hasTransport(android.net.NetworkCapabilities.TRANSPORT_CELLULAR))) {
            android.widget.Toast.makeText(fragment.requireContext(), fragment.getString(R.string.no_or_slow_internet), android.widget.Toast.LENGTH_SHORT).show()
        }
        // Sent and Friends are only kept here until the user confirms; other states act at once
        if (friendState != FriendStatus.Sent && friendState != FriendStatus.Friends) {
            val acceptMap = hashMapOf<String, Any?>("SCREEN_NAME" to "Friends Profile")
            if (reject) {
                fragment.analyticsService.trackEvent("Friend Request Rejected", eventProperties = acceptMap)
            } else {
                fragment.analyticsService.trackEvent("Friend Request Accepted", eventProperties = acceptMap)
            }
            // The view model applies the change for this user's socialId, and any message it
            // reports is shown as a toast.
            fragment.friendsProfileViewModel.updateFriendStatus(profile.user.socialId, friendState, reject, ShowMessageToast(fragment))
        } else {
            // Storing the pair lets the confirmation UI pick it up later; the clear and withdraw
            // actions reset it to null.
            profileState.value = Pair(profile, friendState)
        }
        // NotFriends also passes the branch above, so a send is logged as accepted or rejected
        // first and then tracked again here as sent.
        if (friendState == FriendStatus.NotFriends) {
            fragment.analyticsService.trackEvent("Friend Request Sent", eventProperties = hashMapOf("SCREEN_NAME" to "Friends Profile"))
        }
    }
}
