/*
 * Opens a friend on tap by passing the captured profile's social id and the source label "Online
 * Friends" to the fragment.
 */
package app.friends2

import com.syvalix.timepass.api.responses.social.UserProfile

internal class OpenOnlineFriendAction(private val screen: FriendsFragment, private val profile: UserProfile) :
    () -> Unit {
    override fun invoke() {
        screen.onUserCardClicked(profile.socialId, "Online Friends")
    }
}
