/*
 * Renders one row of the paged friend list in the invite sheet as a FriendStatusCard. For the
 * given index it reads the profile from the paging source and works out its invite flag from the
 * shared status map. It gives the card a click handler that stores the profile's socialId in the
 * shared selection state. The card body is drawn by FriendStatusCardContent with that flag and the
 * host sheet.
 */
package app.ui.lobby

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import com.syvalix.timepass.api.responses.social.UserProfile
import app.friends.FriendStatus
import friends.FriendStatusCard

class FriendSectionItem(
    private val profileSource: LazyPagingItems<UserProfile>,
    private val groupId: Long,
    private val friendStatus: State<Map<String, Boolean>>,
    private val selectedId: MutableState<String>,
    private val host: FriendsInviteSheet
) {
    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope,
        idx: Int
    ) {
        // A null entry, which is a placeholder not yet loaded, draws nothing for this index.
        val profile = profileSource[idx] ?: return
        // A pending status change wins over the invite flag from the profile
        val isVerified = friendStatus.value[profile.socialId] ?: profile.isInvitedToRoom ?: false
        // animateItem only exists in the item scope, so the modifier is built inside it to animate
        // this row's placement changes.
        val modifier = with(lazyItemScope) { Modifier.animateItem() }
        // Remembered per profile, so the same lambda is reused across recompositions until the row
        // shows a different profile.
        val onClick = remember(profile) { { selectedId.value = profile.socialId } }
        FriendStatusCard(
            modifier,
            profile.avatar,
            profile.name,
            profile.socialId,
            profile.status,
            onClick,
            FriendCardSecondaryAction,
            FriendStatus.Friends,
            groupId,
            { FriendStatusCardContent(profile, isVerified, host)() }
        )
    }
}
