/*
 * Handles the status button on a friend row. Any status other than Sent or Friends goes to the
 * view model with the profile's social id. Those two statuses are instead published through
 * friendStatusState for the screen to act on.
 */
package app.friends2

import android.widget.Toast
import com.syvalix.timepass.api.responses.social.UserProfile
import app.friends.FriendStatus
import androidx.compose.runtime.MutableState

class FriendActionClick(
	private val status: FriendStatus,
	private val fragment: FriendsFragment,
	private val profile: UserProfile,
	private val friendStatusState : MutableState<Pair<UserProfile, FriendStatus>?>
) : () -> Unit
{

	override fun invoke()
	{
		if(status == FriendStatus.NotFriends)
		{
			val am = fragment.analyticsService
			am.trackEvent(
				eventName = "Friend Request Sent",
				eventProperties = hashMapOf(
					"SCREEN_NAME" to "Friends"
								  )
									 )
		}
		// For example, NotFriends logs the event above and also reaches this branch, while Sent
		// skips both and sets the pair.
		if(status != FriendStatus.Sent && status != FriendStatus.Friends)
		{
			val fm = fragment.friendsViewModel
			fm.handleFriendRequestAction(
				profile.socialId,
				status,
				false
                             ) { error ->
				val msg = error
				Toast.makeText(fragment.requireContext(), msg, Toast.LENGTH_SHORT).show()
            }
		}
		else {
			val pair = Pair(profile, status)
			friendStatusState.value = pair
		}
	}

}
