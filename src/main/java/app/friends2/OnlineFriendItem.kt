/*
 * Draws one online friend as an avatar card in a lazy row, reading the profile at the given index
 * from the paging items. Through the item scope the card animates when its place changes, and a
 * tap opens that friend via OpenOnlineFriendAction.
 */
package app.friends2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import app.friends.AvatarCard
import com.syvalix.timepass.api.responses.social.UserProfile
import androidx.compose.ui.Modifier

internal class OnlineFriendItem(
    private val profiles: LazyPagingItems<UserProfile>,
    private val screen: FriendsFragment
) : @Composable (LazyItemScope, Int) -> Unit {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    override fun invoke(lazyItem: LazyItemScope, i: Int) {
        // Indexing paging items returns null for a slot that has not loaded yet, and in that case
        // nothing is drawn there.
        profiles[i]?.let { profile ->
            AvatarCard(
                with(lazyItem) { Modifier.animateItemPlacement() },
                profile.avatar, profile.name, OpenOnlineFriendAction(screen, profile)
            )
        }
    }
}
