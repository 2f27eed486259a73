/*
 * Maps a list index to a string built from that paged profile's socialId.
 */
package app.ui.lobby

import androidx.paging.compose.LazyPagingItems as ChallengeListPager
import com.syvalix.timepass.api.responses.social.UserProfile

class OnlineFriendsTopic(private val profileCache: ChallengeListPager<UserProfile>) :
    (Int) -> String {
    /**
     * When the item at p1 is not loaded yet or has no socialId, the template gives
     * "null-online-friends".
     */
    override fun invoke(p1: Int): String {
        return "${profileCache.get(p1)?.socialId}-online-friends"
    }
}
