/*
 * Handles a friend-button press on a profile. It warns when neither a Wi-Fi nor a cellular
 * transport is active, then takes one of two paths. For Sent and Friends it only stores the
 * profile and status in resultState. For any other status it logs an accepted or rejected event
 * and asks the view model to act, showing the reply as a toast. NotFriends also logs a sent event,
 * and every event carries the username and the Leaderboard screen name.
 */
package app.profile

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.ads.AnalyticsSink
import app.friends.FriendStatus
import app.util.StorageHelper
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.social.ProfileData
import com.syvalix.timepass.app.ui.fragment.friends.profile.FriendsProfileViewModel

internal class FriendRequestHandler(
    private val context: Context,
    private val username: String,
    private val analytics: AnalyticsSink,
    private val viewModel: FriendsProfileViewModel,
    private val resultState: MutableState<Pair<ProfileData, FriendStatus>?>
) : (ProfileData, FriendStatus, Boolean) -> Unit {
    override fun invoke(p1: ProfileData, p2: FriendStatus, p3: Boolean) {
        // The check only reads the current active network once; it never waits for or retries a
        // connection.
        val connectivityManager =
            context.applicationContext.getSystemService(
                Context.CONNECTIVITY_SERVICE
            ) as ConnectivityManager
        val activeNetwork: Network? = connectivityManager.activeNetwork
        val networkCapabilities: NetworkCapabilities? =
            activeNetwork?.let {
                connectivityManager.getNetworkCapabilities(
                    it
                )
            }
        // Only Wi-Fi and cellular count, so a network that offers only another transport, such as
        // Ethernet, still triggers the warning.
        var hasNetworkConnection =
            (
                    networkCapabilities?.hasTransport(
                        NetworkCapabilities.TRANSPORT_WIFI
                    ) == true
                            ) ||
                    (
                            networkCapabilities?.hasTransport(
                                NetworkCapabilities.TRANSPORT_CELLULAR
                            ) == true
                            )
        if (activeNetwork == null || networkCapabilities == null || !hasNetworkConnection) {
            // Only informs the user; the request is still handled below
            StorageHelper.showMessage(
                context,
                context.getString(R.string.no_or_slow_internet)
            )
        }

        // Sent and Friends only store the pair, leaving the action to whatever observes
        // resultState; no event is logged and the view model is not called on this path.
        if (p2 == FriendStatus.Sent || p2 == FriendStatus.Friends) {
            resultState.value = Pair(p1, p2)
        } else {
            // A true p3 leads to the rejected event. For example, p2 NotFriends with p3 false logs
            // Friend Request Accepted, calls handleFriendAction, then also logs Friend Request
            // Sent below.
            val isAccepted = !p3
            if (isAccepted) {
                val params = HashMap<String, String>(2).apply {
                    put("GAME_NAME", username)
                    put("SCREEN_NAME", "Leaderboard")
                }
                AnalyticsSink.AnalyticsSinkDefaults.trackEvent(
                    analytics,
                    "Friend Request Accepted",
                    params,
                    false,
                    false,
                    false,
                    250
                )
            } else {
                val params = HashMap<String, String>(2).apply {
                    put("GAME_NAME", username)
                    put("SCREEN_NAME", "Leaderboard")
                }
                AnalyticsSink.AnalyticsSinkDefaults.trackEvent(
                    analytics,
                    "Friend Request Rejected",
                    params,
                    false,
                    false,
                    false,
                    250
                )

            }
            val userId = p1.user.id
            // The view model receives the user id, the status and the flag unchanged; the message
            // it passes back is shown as a short toast on this context.
            viewModel.handleFriendAction(userId, p2, p3) { message ->
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        }

        // This runs after the branch above, so for NotFriends the sent event always follows the
        // accepted or rejected one.
        when (p2) {
            FriendStatus.NotFriends -> {
                val params = HashMap<String, String>(2).apply {
                    put("GAME_NAME", username)
                    put("SCREEN_NAME", "Leaderboard")
                }
                AnalyticsSink.AnalyticsSinkDefaults.trackEvent(
                    analytics,
                    "Friend Request Sent",
                    params,
                    false,
                    false,
                    false,
                    250
                )
            }

            else -> Unit
        }
    }
}
