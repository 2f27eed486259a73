/*
 * Renders the suggested-games header and a horizontally scrolling row of reels, plus a loading
 * placeholder with the same layout. The caller owns the centered index: the row scrolls to it when
 * it changes, reports user scrolling through onUserScrollStart, and after a fling reports the
 * index it should settle on through onUserScrollStop. The caller is then expected to pass that
 * index back as centeredIndex. Only the centered item is marked as selected, and only while
 * autoPlay is on.
 */
package app.ui.reel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import com.danikula.videocache.HttpProxyCacheServer
import com.syvalix.timepass.R
import com.syvalix.timepass.api.models.Game
import app.banner.shimmerBrush as placeholderBrush
import app.theme.tokens.AppTheme
import app.theme.tokens.TimepassDefaults
import app.theme.tokens.Typefaces

/**
 * Shows the suggested games as a titled horizontal row of reels. The item at
 * [centeredIndex] is marked as selected while [autoPlay] is on.
 *
 * @param onItemClick callback when a reel is clicked
 * @param onUserScrollStart called when the user scrolls the row
 * @param onUserScrollStop called after a fling with the index of the item to snap to
 */
@Composable
fun SuggestedGameReelsRow(
    modifier: Modifier = Modifier,
    cacheServer: HttpProxyCacheServer,
    dataList: List<Game>,
    onItemClick: (Int) -> Unit,
    centeredIndex: Int,
    autoPlay: Boolean,
    onUserScrollStart: () -> Unit,
    onUserScrollStop: (Int) -> Unit
) {
    val density = LocalDensity.current
    // The value is recomputed when either the index or the list changes. For example, with an
    // index of 5 and a list of 5 games it is false.
    val hasValidIndex = remember(centeredIndex, dataList) {
        centeredIndex >= 0 && centeredIndex < dataList.size
    }
    // The initial index only matters the first time this runs. Later positions come from the
    // LaunchedEffect below.
    val listState = rememberLazyListState(if (hasValidIndex) centeredIndex else 0)

    // Bring the centered item into view whenever the index changes
    LaunchedEffect(centeredIndex) {
        // This uses the hasValidIndex value from the same composition. An index of -1 or one past
        // the end therefore never starts a scroll.
        if (hasValidIndex) {
            listState.animateScrollToItem(centeredIndex)
        }
    }

    Column(
        modifier = modifier.padding(vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Text(
            text = stringResource(R.string.suggested_games),
            modifier = Modifier.padding(horizontal = TimepassDefaults.defaultSize.homeHorizontalPadding),
            color = AppTheme.colors.onBackground,
            style = Typefaces.typography.title1Bold
        )

        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .nestedScroll(object : NestedScrollConnection {
                    // This runs on every scroll delta before the row consumes it, so the start
                    // callback can fire many times during one gesture. Returning Zero leaves the
                    // whole delta for the row to scroll.
                    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                        onUserScrollStart()
                        return Offset.Zero
                    }

                    override fun onPostScroll(
                        consumed: Offset,
                        available: Offset,
                        source: NestedScrollSource
                    ): Offset = Offset.Zero

                    override suspend fun onPreFling(available: Velocity): Velocity = Velocity.Zero

                    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                        // The pixel offset is converted to dp so that it can be compared with
                        // ReelItemWidth.
                        val offset = with(density) { listState.firstVisibleItemScrollOffset.toDp() }
                        // Past half a reel snaps to the next one; at the end any offset does
                        val targetIndex = if (listState.canScrollForward) {
                            // For example, with first visible index 3 and an offset of at least
                            // half of ReelItemWidth, the target is 4. A smaller offset keeps it at
                            // 3.
                            if (offset >= ReelItemWidth / 2) {
                                listState.firstVisibleItemIndex + 1
                            } else {
                                listState.firstVisibleItemIndex
                            }
                        } else {
                            // Once the row cannot scroll forward, a zero offset keeps the current
                            // first item. Any remaining offset moves the target to the next item.
                            if (offset == 0.dp) {
                                listState.firstVisibleItemIndex
                            } else {
                                listState.firstVisibleItemIndex + 1
                            }
                        }
                        onUserScrollStop(targetIndex)
                        // Returning Zero consumes none of the leftover fling velocity.
                        return Velocity.Zero
                    }
                }),
            state = listState,
            contentPadding = PaddingValues(horizontal = TimepassDefaults.defaultSize.homeHorizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Keys come from uuid when it is present, and from the position otherwise.
            itemsIndexed(dataList, key = gameKeySelector) { index, game ->

                val property  = game.property

                // Missing property fields fall back to "Game" or empty strings. A missing premium
                // flag counts as false, and at most one item can have isSelected true.
                SuggestedGameReelItem(
                    cacheServer = cacheServer,
                    title = property?.name ?: "Game",
                    subtitle = property?.subtitle ?: "",
                    video = property?.video ?: "",
                    videoUrl = game.expiresAt ,
                    isPremium = game.isPremium ?: false,
                    isSelected = autoPlay && index == centeredIndex,
                    onClick = { onItemClick(index) }
                )
            }
        }
    }
}

/**
 * Placeholder shown while suggested games are loading.
 */
@Composable
fun SuggestedGamesPlaceholder(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth(0.4f)
                .background(placeholderBrush(), AppTheme.shapes.medium)
        )
        // Scrolling is disabled, and the row holds the fixed set of placeholder cards that
        // placeholderRowContent adds.
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            userScrollEnabled = false,
            content = placeholderRowContent
        )
    }
}
