/*
 * Renders one paged UserProfile as a friend status card inside a lazy list. The click handlers and
 * custom content are built from the constructor's onClick callback and the loaded profile.
 */
package app.challenges.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.paging.compose.LazyPagingItems
import app.friends.FriendStatus
import app.friends.FriendStatusCard
import androidx.compose.ui.unit.DpSize
import com.syvalix.timepass.api.responses.social.UserProfile

class ProfileItemContent(
    private val pagingItems: LazyPagingItems<UserProfile>,
    private val onClick: (UserProfile) -> Unit,
    private val tint: Long
) {

    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // Returns with no content when the item at index has not loaded yet. Reading
        // pagingItems[index] also lets paging know how far the list has been read.
        val profile = pagingItems[index] ?: return
        // Keyed on onClick and profile, so both handler objects are rebuilt only when the callback
        // or the item changes.
        val onProfileSelected = remember(onClick, profile) {
            ProfileSelectAction(onClick, profile)
        }
        val onProfileSelectedCallback = remember(onClick, profile) {
            ProfileSelectCallback(onClick, profile)
        }

        // The friend state and the zero button size are fixed here, whatever the profile data
        // says.
        FriendStatusCard(
            avatar = profile.avatar,
            name = profile.name,
            socialId = profile.socialId,
            statusText = profile.status,
            onUserClick = onProfileSelected,
            onButtonClick = onProfileSelectedCallback,
            friendState = FriendStatus.Friends,
            buttonSize = DpSize.Zero,
            customContent = ProfileActionContent(onClick, profile))
    }
}
