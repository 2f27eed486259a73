/*
 * Fills a lazy row with one item per loaded or placeholder slot of the paged profiles, and each
 * item is drawn by OnlineFriendItem.
 */
package app.friends2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import com.syvalix.timepass.api.responses.social.UserProfile

internal class FriendsLazyRowContent(
    private val profiles: LazyPagingItems<UserProfile>,
    private val screen: FriendsFragment
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        // Each key is the profile name plus "#" and the index, so "Ana" at index 4 gives "Ana#4";
        // adding the index keeps keys distinct when two profiles share a name.
        lazyRow.items(
            count = profiles.itemCount,
            key = { index -> "${profiles.itemKey(ProfileNameSelector.instance)(index)}#$index" },
            itemContent = { OnlineFriendItem(profiles, screen)(this, it) }
        )
    }

}
