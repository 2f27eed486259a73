/*
 * Returns a profile's socialId when invoked as a function.
 */
package app.invitefriends

import com.syvalix.timepass.api.responses.social.UserProfile

data object ProfileIdSelector : (UserProfile) -> String {
    override fun invoke(userProfile: UserProfile) = userProfile.socialId
}
