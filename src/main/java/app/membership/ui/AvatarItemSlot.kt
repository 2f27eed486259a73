/*
 * Draws one avatar cell of a lazy grid as an ImageCard, using the item and status at the given
 * index.
 */
package app.membership.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.avatar.AvatarStatus
import com.syvalix.timepass.api.responses.obroTor.response.AvatarItem

data class AvatarItemSlot(
    val items: List<Pair<AvatarItem, AvatarStatus>>,
    val content: (imageUrl: String, uuid: String, price: Int, state: AvatarStatus) -> Unit,
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyGridItemScope,
        index: Int,
    ) {
        // index must be below items.size, or this lookup throws.
        val item = items[index].first
        val state = items[index].second
        val imageUrl = item.image
        val uuid = item.uuid
        val price = item.price
        // Image taps and button taps each get their own handler object, built from the same
        // content, uuid, URL, price and status.
        ImageCard(
            modifier = Modifier,
            imageUrl = imageUrl,
            price = price,
            state = state,
            onImageClick = AvatarItemClickAction(content, uuid, imageUrl, price, state),
            onButtonClick = AvatarItemClickHandler(content, uuid, imageUrl, price, state),
        )
    }
}
