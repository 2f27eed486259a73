/*
 * Forwards a tap on a search result to the fragment's onUserCardClicked with the profile's
 * socialId, tagged as "Search Results".
 */
package app.friends.search

import com.syvalix.timepass.api.responses.social.UserProfile

/**
 * Opens the profile of a search result.
 */
class OpenProfileAction(
    private val fragment: FriendsSearchFragment,
    private val userProfile: UserProfile,
) : () -> Unit {
    override fun invoke() {
        fragment.onUserCardClicked(
            userProfile.socialId,
            "Search Results"
        )
    }
}
