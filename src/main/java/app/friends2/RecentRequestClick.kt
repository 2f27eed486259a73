/*
 * Like ProfileClickAction, but for a friend request: the sender's id goes to onUserCardClicked
 * with the segment "Recent Friend Requests".
 */
package app.friends2

import com.syvalix.timepass.api.responses.social.requests.FriendRequestData

class RecentRequestClick(
	private val fragment: FriendsFragment,
	private val request: FriendRequestData
) : () -> Unit
{

	override fun invoke() {
		val id = request.fromUser
		fragment.onUserCardClicked(
			socialId = id,
			segmentName = "Recent Friend Requests"
								)
	}

}
