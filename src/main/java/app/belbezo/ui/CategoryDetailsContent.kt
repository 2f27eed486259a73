/*
 * Builds a category screen: a scaffold with a top bar and a meme grid, with pull-to-refresh on the
 * whole scaffold. The refreshing flag comes from the view model's isRefreshing flow. Pulling runs
 * LoadCategoryAction, which refreshes the same paging items that the grid shows.
 */
package app.belbezo.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.paging.compose.collectAsLazyPagingItems
import app.theme.tokens.LocalTimepassColors

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CategoryDetailsContent(screen: DorreRaFragment) {
    // Initialize state holders and data
    val viewModel = screen.dorreRaViewModel
    // collectAsState turns the flow into Compose state, so every read of value below recomposes
    // this screen when the flag changes.
    val loadingState = viewModel.isRefreshing.collectAsState()
    // One LazyPagingItems instance goes to both the refresh action and the grid, so a pull reloads
    // exactly what is on screen.
    val categoryDetailsMemeDataSource = screen.memePager.collectAsLazyPagingItems()
    val pullRefreshState = rememberPullRefreshState(
        loadingState.value,
        LoadCategoryAction(screen, categoryDetailsMemeDataSource)
    )

    // Main content
    Scaffold(
        modifier = Modifier
            .pullRefresh(pullRefreshState, true)
            .fillMaxSize(),
        topBar = { TextStyleContent(screen) }
    ) { internalPadding ->
        MemeCardsContent(screen, categoryDetailsMemeDataSource, internalPadding)
    }

    val indicatorModifier = Modifier.wrapContentSize(Alignment.TopCenter)
    val refreshing = loadingState.value
    // The indicator uses the theme's divider colour behind a white arrow.
    val colors = LocalTimepassColors.current
    PullRefreshIndicator(
        refreshing,
        pullRefreshState,
        indicatorModifier,
        backgroundColor = colors.dividerColor,
        contentColor = Color.White
    )
}
