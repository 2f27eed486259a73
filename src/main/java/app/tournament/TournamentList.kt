/*
 * Shows the tournaments section: a header with a view-all action, then either an empty-state card
 * with a refresh button or a horizontal carousel of tournament cards. The carousel starts from a
 * page and offset the caller supplies, and hands its final position back through onDispose when it
 * leaves composition, so the caller can keep it and pass it in again. The loading and placeholder
 * composables draw shimmer versions with scrolling turned off.
 */
package app.tournament

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import com.syvalix.timepass.api.models.Tournament
import app.theme.tokens.TimepassDefaults
import app.banner.shimmerBrush
import app.gamelist.sectionWithContent as SectionHeader
import app.tournament.primaryButton as tournamentCardShimmer

/**
 * The caller owns the saved position: initialPage and initialOffset come in, and onDispose
 * receives the page and offset fraction to pass back next time.
 */
@Composable
fun TournamentList(
    modifier: Modifier = Modifier,
    list: List<Tournament>,
    initialPage: Int = 0,
    initialOffset: Float = 0f,
    onDispose: (Int, Float) -> Unit,
    onItemClick: (Int) -> Unit,
    onViewAllClick: () -> Unit,
    onRefreshClick: () -> Unit,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        SectionHeader(
            title = { Text(text = "Tournaments") },
            onViewAllClick = onViewAllClick
        )
        // With an empty list no pager state is created, so nothing is restored or reported.
        if (list.isEmpty()) {
            OutlinedCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = TimepassDefaults.defaultSize.homeHorizontalPadding),
                border = BorderStroke(2.dp, Color.Black),
            ) {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .wrapContentWidth(Alignment.CenterHorizontally)
                        .padding(24.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    IconButton(
                        onClick = onRefreshClick
                    ) {
                        Icon(imageVector = Icons.Default.Refresh, contentDescription = null)
                    }
                    Text(text = "No tournaments are running now")
                }

            }
        } else {
            // An index outside the list, e.g. page 5 of a 3-item list, resets both page and offset
            // to zero so a leftover fraction is not applied to page 0; these values only matter
            // when the state is first created, and the page count is read from list.size.
            val pagerState = rememberPagerState(
                initialPage = if (initialPage in list.indices) initialPage else 0,
                initialPageOffsetFraction = if (initialPage in list.indices) initialOffset else 0f
            ) { list.size }
            // Keyed on Unit, the effect is set up once while the pager is shown; its disposal
            // reports the position at that moment, including when the list turns empty and this
            // branch leaves composition.
            DisposableEffect(Unit) {
                onDispose {
                    onDispose(pagerState.currentPage, pagerState.currentPageOffsetFraction)
                }
            }
            // End padding is 6dp wider than start, and a snapPositionalThreshold of 1f means a
            // slow release moves to the next page only after a full page of drag.
            HorizontalPager(
                state = pagerState,
                contentPadding = PaddingValues(
                    start = TimepassDefaults.defaultSize.homeHorizontalPadding,
                    end = TimepassDefaults.defaultSize.homeHorizontalPadding + 6.dp
                ),
                flingBehavior = PagerDefaults.flingBehavior(
                    state = pagerState,
                    snapAnimationSpec = tween(easing = LinearOutSlowInEasing),
                    snapPositionalThreshold = 1f
                )
            ) { page ->
                val tournament = list[page]
                // The keys keep the click action and scale object across recompositions,
                // rebuilding them only when the callback, page or pager state changes.
                val onClick = remember(onItemClick, page) { ItemClickAction(page, onItemClick) }
                // As a graphicsLayer block, the scale reads pager state in the layer phase, so
                // scrolling updates the scale without recomposing the page.
                val scale = remember(pagerState, page) { CarouselPageScale(pagerState, page) }
                tournamentCard(
                    modifier = Modifier
                        .graphicsLayer(scale)
                        .padding(end = 2.dp),
                    tournament = tournament,
                    onClick = onClick
                )
            }
        }
    }
}

/**
 * User scrolling is off, so the pager stays on page 0 and page 1 keeps the fully shrunk scale of
 * 0.95 by 0.9.
 */
@Composable
fun LoadingPager(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = TimepassDefaults.defaultSize.homeHorizontalPadding + 6.dp)
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        val pagerState = rememberPagerState(pageCount = PagerPageCount)

        HorizontalPager(
            state = pagerState,
            contentPadding = contentPadding,
            userScrollEnabled = false
        ) { page ->
            val scale = remember(pagerState, page) { CarouselPageScaleDelegate(pagerState, page) }
            tournamentCardShimmer(
                modifier = Modifier
                    .graphicsLayer(scale)
                    .padding(horizontal = 2.dp)
            )
        }
    }
}

/**
 * A rounded bar a fifth of the width wide sits above a non-scrolling row of three game shimmer
 * items.
 */
@Composable
fun ShimmerPlaceholder(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.padding(vertical = 4.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Box(
            modifier = Modifier
                .height(18.dp)
                .fillMaxWidth(0.2f)
                .background(shimmerBrush(), RoundedCornerShape(6.dp))
        )
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            userScrollEnabled = false,
            content = LazyRowShimmerContent
        )
    }
}
