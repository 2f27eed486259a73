/*
 * Adds one lazy-list item that shows a carousel of suggested game reels fed by the base view
 * model. The carousel starts at index 0 on first composition and is paused and resumed with the
 * lifecycle. It stops while the user scrolls, then restarts from the index where scrolling ended.
 * Clicks are forwarded for tracking together with the games on show.
 */
package app.home

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import app.ui.reel.SuggestedGameReelsRow
import kotlinx.coroutines.launch

internal class GameFeedSection(private val viewModel: HomeFragment) :
    (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            val coroutineScope = rememberCoroutineScope()
            // The collected index becomes centeredIndex, so the row follows the carousel position
            // held in the base view model.
            val countState = viewModel.baseViewModel.carouselIndex.collectAsState()
            LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { viewModel.onSuggestedReelsResume() }
            LifecycleEventEffect(Lifecycle.Event.ON_PAUSE) { viewModel.onSuggestedReelsPause() }
            LaunchedEffect(Unit) { viewModel.baseViewModel.startSuggestedCarousel(0) }
            val feed = viewModel.baseViewModel.suggestedFeed.observeAsState()

            // Determine the max number of items to display
            val allGamesSize = feed.value?.first?.results?.size ?: 10
            // Caps the row at ten games: 25 results give maxItems 10, and 4 results give 4.
            val maxItems = minOf(allGamesSize, 10)

            // Select only up to 'maxItems'
            val games = feed.value?.first?.results?.subList(0, maxItems) ?: emptyList()
            // The pair's second value decides whether the row renders; a null feed yields an empty
            // list and hides the row.
            if (feed.value?.second == true && games.isNotEmpty()) {
                SuggestedGameReelsRow(
                    cacheServer = viewModel.cacheServer,
                    dataList = games,
                    onItemClick = { launchedGame ->
                        viewModel.trackSuggestedGames(
                            games,
                            launchedGame
                        )
                    },
                    centeredIndex = countState.value,
                    autoPlay = viewModel.baseViewModel.carouselRunningState.collectAsState().value,
                    onUserScrollStart = { viewModel.baseViewModel.stopSuggestedCarousel() },
                    onUserScrollStop = { viewModel.baseViewModel.startSuggestedCarousel(it) }
                )
            }
        }
    }
}
