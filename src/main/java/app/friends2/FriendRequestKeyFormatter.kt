/*
 * Builds the item key as the sender, then "+", then the creation time, so repeat requests from one
 * sender stay distinct.
 */
package app.friends2

import com.syvalix.timepass.api.responses.social.requests.FriendRequestData

class FriendRequestKeyFormatter : (FriendRequestData) -> String {
	override fun invoke(item : FriendRequestData) : String
	{
		val uniqueValue = item.fromUser
		return "${uniqueValue}+${item.createdAt}"
	}
}
