/*
 * Builds a per-profile key by appending "-game-friends" to the profile's social id.
 */
package app.ui.lobby

import com.syvalix.timepass.api.responses.social.UserProfile

class GameFriendsKeyMapper : (UserProfile) -> String {
    override fun invoke(profile: UserProfile): String {
        return "${profile.socialId}-game-friends"
    }
}
