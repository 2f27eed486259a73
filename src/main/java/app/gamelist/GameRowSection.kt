/*
 * Draws a horizontal row of game cards under a section header, and a shimmer placeholder row for
 * loading. showGameRow shares one LazyListState between the header and the row, so the header's
 * view-all control follows the row's scroll position. Each game is keyed through GameKeyFunction
 * and drawn by a card composable chosen from gameType. Premium games with a uuid show a live
 * expiry string collected from a caller-supplied flow, starting from the game's stored expiresAt.
 * showShimmerRow draws ten non-scrollable placeholders under a short title bar.
 */
package app.gamelist

import app.banner.ImageTile
import app.banner.SquareImageTile
import app.banner.PlayCard
import app.banner.shimmerBrush
import app.theme.tokens.TimepassDefaults
import com.syvalix.timepass.api.models.Game
import kotlinx.coroutines.flow.Flow
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Clicks report the item's position in list rather than its uuid, so the caller must look the
 * index up in the same list it passed in.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun showGameRow(
    modifier: Modifier = Modifier,
    name: String,
    gameType: Int? = null,
    list: List<Game>,
    expiresAtFlowGenerator: (String) -> Flow<String>,
    onItemClick: (Int) -> Unit,
    onViewAllClick: () -> Unit,
    listState: LazyListState = rememberLazyListState(),
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        // The view-all control is enabled only while the row can still scroll forward; if, say,
        // three games all fit on screen, it stays disabled.
        sectionHeader(
            title = name,
            onViewAllClick = onViewAllClick,
            enabled = listState.canScrollForward,
        )

        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = listState,
            contentPadding = PaddingValues(horizontal = TimepassDefaults.defaultSize.homeHorizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Keys must stay unique within the row, so no two games in list may share a uuid;
            // stable keys let animateItemPlacement move cards when the list changes.
            itemsIndexed(
                items = list,
                key = GameKeyFunction,
            ) { index, item ->
                val uuid = item.uuid
                // Only premium games with an id get a live expiry value
                val expiresAt =
                    if (item.isPremium == true && uuid != null)
                        // Until the flow emits, the badge shows the game's stored expiresAt;
                        // non-premium games and games without a uuid end up with empty badge text.
                        expiresAtFlowGenerator(uuid).collectAsState(initial = item.expiresAt).value
                    else null

                // Each branch passes the same image, badge and click arguments, and a missing
                // image URL becomes an empty string. Remembering the click lambda by callback and
                // index keeps it unchanged across recompositions until either changes.
                when (gameType) {
                    // Type 2 shows play cards.
                    2 -> PlayCard(
                        modifier = Modifier.animateItemPlacement(),
                        imageUrl = item.property?.image ?: "",
                        showBadge = item.isPremium == true,
                        badgeText = expiresAt ?: "",
                        onClick = remember(onItemClick, index) { { onItemClick(index) } },
                    )

                    // Type 3 shows square tiles; any other type, including null, falls through to
                    // image tiles.
                    3 -> SquareImageTile(
                        modifier = Modifier.animateItemPlacement(),
                        imageUrl = item.property?.image ?: "",
                        showBadge = item.isPremium == true,
                        badgeText = expiresAt ?: "",
                        onClick = remember(onItemClick, index) { { onItemClick(index) } },
                    )

                    else -> ImageTile(
                        modifier = Modifier.animateItemPlacement(),
                        imageUrl = item.property?.image ?: "",
                        showBadge = item.isPremium == true,
                        badgeText = expiresAt ?: "",
                        onClick = remember(onItemClick, index) { { onItemClick(index) } },
                    )
                }
            }
        }
    }
}

@Composable
fun showShimmerRow(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = TimepassDefaults.defaultSize.homeHorizontalPadding),
) {
    Column(
        modifier = modifier.padding(vertical = 4.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Title placeholder, padded like the items so it lines up with the first card.
        Box(
            modifier = Modifier
                .padding(contentPadding)
                .height(18.dp)
                .fillMaxWidth(fraction = 0.20f)
                .background(
                    brush = shimmerBrush(),
                    shape = RoundedCornerShape(6.dp),
                ),
        )

        LazyRow(
            modifier = modifier.fillMaxWidth(),
            contentPadding = contentPadding,
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            userScrollEnabled = false,
        ) {
            // All ten slots share one content type, so their compositions can be reused.
            items(
                count = 10,
                contentType = ShimmerItemKey,
            ) {
                GameShimmerItem()
            }
        }
    }
}
