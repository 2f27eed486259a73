package app.membership.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.share.ItemState
import com.syvalix.timepass.api.responses.obroTor.response.AvatarItem

/**
 * Each grid cell reads one pair from items by position, so the index passed in must be below
 * items.size.
 */
data class AvatarItemSlot(
    val items: List<Pair<AvatarItem, ItemState>>,
    val content: (imageUrl: String, uuid: String, price: Int, state: ItemState) -> Unit,
) : LazyGridItemContent {
    @Composable
    override fun invoke(
        scope: LazyGridItemScope,
        index: Int,
    ) {
        val item = items[index].first
        val state = items[index].second
        val imageUrl = item.image
        val uuid = item.uuid
        val price = item.price
        ImageCard(
            modifier = gridItemModifier(scope, Modifier),
            avatarId = imageUrl,
            price = price,
            itemState = state,
            onClick = { onItemClick(content, uuid, imageUrl, price, state) },
            onRetry = { onItemClick(content, uuid, imageUrl, price, state) },
        )
    }
}
