/*
 * Builds the avatar grid: each avatar gets a status, avatars that are not owned are moved after
 * the rest, and the ordered list goes to AvatarGridBuilder for a three-column grid.
 */
package app.membership.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp
import app.avatar.AvatarStatus
import com.syvalix.timepass.api.responses.obroTor.response.AvatarItem

@Composable
internal fun AvatarListContent(
    allAvatars: List<AvatarItem>,
    ownedIds: List<String>?,
    selectedAvatarId: String?,
    onAvatarSelected: (avatarId: String, image: String, price: Int, status: AvatarStatus) -> Unit
) {
    // The statuses and their order are rebuilt only when the avatar list, the owned ids or the
    // selection changes.
    val sortedAvatar = remember(allAvatars, ownedIds, selectedAvatarId) {
        allAvatars.map { avatar ->
            val status = when {
                (avatar.image == selectedAvatarId) -> AvatarStatus.InUse
                // The checks run in order, so a selected avatar counts as InUse even when it is
                // also owned. The selection is matched against the avatar's image field. If
                // ownedIds is null, every avatar that is not selected becomes NotOwned.
                ownedIds?.contains(avatar.uuid) == true -> AvatarStatus.Owned
                else -> AvatarStatus.NotOwned
            }
            avatar to status
        }.sortedWith(OwnershipComparator())
    }

    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(20.dp),
        content = AvatarGridBuilder(sortedAvatar, onAvatarSelected)
    )
}
