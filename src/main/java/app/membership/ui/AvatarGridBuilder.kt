/*
 * Acts as LazyVerticalGrid content: it registers one cell per avatar-status pair, derives each
 * cell's key and content type from that pair, and leaves drawing to AvatarItemSlot along with the
 * selection callback.
 */
package app.membership.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.avatar.AvatarStatus
import com.syvalix.timepass.api.responses.obroTor.response.AvatarItem

internal class AvatarGridBuilder(
    private val items: List<Pair<AvatarItem, AvatarStatus>>,
    private val onAvatarSelected: (String, String, Int, AvatarStatus) -> Unit
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        // A null span gives every avatar a single-column cell.
        scope.items(
            count = items.size,
            key = { index -> AvatarItemFieldSelector(items[index]) },
            span = null,
            contentType = { index -> NullItemSelector(items[index]) },
            itemContent = { index -> AvatarItemSlot(items, onAvatarSelected)(this, index) }
        )
    }
}
