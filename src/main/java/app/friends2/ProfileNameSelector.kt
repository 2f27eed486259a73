/*
 * Maps a profile to its name and serves as the key selector for the paged online friends row.
 */
package app.friends2

import com.syvalix.timepass.api.responses.social.UserProfile

internal class ProfileNameSelector : (UserProfile) -> String {
    override fun invoke(profile: UserProfile) = profile.name

    companion object {
        val instance = ProfileNameSelector()
    }
}
