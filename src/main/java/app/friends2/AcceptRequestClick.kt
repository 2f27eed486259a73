package app.friends2

import android.widget.Toast
import com.syvalix.timepass.api.responses.social.requests.FriendRequestData
import app.friends.FriendStatus
import app.analytics.AnalyticsManager

/**
 * Accepting reuses sendRequest with status Received.
 */
class AcceptRequestClick(
	private val fragment: FriendsFragment,
	private val request: FriendRequestData
) : () -> Unit
{
	override fun invoke()
	{
		val am = fragment.analyticsService
		// The event is logged before the request, so it is recorded even if the request fails.
		AnalyticsManager.logEvent(am, "Friend Request Accepted",
		params = hashMapOf(
			"SCREEN_NAME" to "Friends"
							  ))

		val fm = fragment.friendsViewModel
		fm.sendRequest(
			friendSocialId = request.fromUser,
			currentStatus = FriendStatus.Received,
			isInviteActionClicked = false
		) { error ->
			val toastMessage = error
			Toast.makeText(fragment.requireContext(), toastMessage, Toast.LENGTH_SHORT)
				.show()
		}
	}
}
