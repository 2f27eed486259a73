/*
 * Accepts a received friend request: logs an analytics event for the Friends screen, then hands
 * the sender to the friends view model.
 */
package app.friends2

import android.widget.Toast
import com.syvalix.timepass.api.responses.social.requests.FriendRequestData
import app.friends.FriendStatus

class AcceptRequestClick(
	private val fragment: FriendsFragment,
	private val request: FriendRequestData
) : () -> Unit
{
	override fun invoke()
	{
		val am = fragment.analyticsService
		am.trackEvent("Friend Request Accepted",
		eventProperties = hashMapOf(
			"SCREEN_NAME" to "Friends"
							  ))

		val fm = fragment.friendsViewModel
		// The sender's id goes with status Received, and any error string the view model reports
		// is shown as a short toast.
		fm.handleFriendRequestAction(
			request.fromUser,
			FriendStatus.Received,
			false
		) { error ->
			val toastMessage = error
			Toast.makeText(fragment.requireContext(), toastMessage, Toast.LENGTH_SHORT)
				.show()
		}
	}
}
