/*
 * Passes the profile's social id to the fragment's onUserCardClicked, with the segment "Friends
 * List".
 */
package app.friends2

import com.syvalix.timepass.api.responses.social.UserProfile

class ProfileClickAction(
	private val fragment: FriendsFragment,
	private val profile: UserProfile
) : () -> Unit
{
	override fun invoke()
	{
		fragment.onUserCardClicked(
			socialId = profile.socialId,
			segmentName = "Friends List"
								)
	}

}
