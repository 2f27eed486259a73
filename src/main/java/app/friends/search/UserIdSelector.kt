package app.friends.search

import com.syvalix.timepass.api.responses.social.UserProfile

/**
 * Key selector for the paged search results.
 */
class UserIdSelector : (UserProfile) -> String {
    companion object {
        val USER_ID_SELECTOR = UserIdSelector()
    }

    /**
     * socialId is the lazy list key, so it must be unique across loaded pages. Duplicate keys make
     * the LazyColumn throw.
     */
    override fun invoke(userProfile: UserProfile): String {
        return userProfile.socialId
    }
}
