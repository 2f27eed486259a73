/*
 * Maps a UserProfile to its socialId string, and one object instance serves every caller.
 */
package app.ui.notifications

import com.syvalix.timepass.api.responses.social.UserProfile

object UserProfileIdSelector : Function1<UserProfile, String> {

    override fun invoke(profile: UserProfile): String {
        return profile.socialId
    }
}
