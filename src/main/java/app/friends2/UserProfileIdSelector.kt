/*
 * Selector that returns a profile's social id and nothing else.
 */
package app.friends2

import com.syvalix.timepass.api.responses.social.UserProfile

class UserProfileIdSelector : (UserProfile) -> String {
	override fun invoke(profile : UserProfile) : String = profile.socialId
}
