/*
 * Shows either an offline screen or a pull-to-refresh paged list, depending on connectivity. The
 * first value comes from a direct ConnectivityManager check. After that, the value comes from the
 * base view model's LiveData, read as a flow. When connected, three states are collected and
 * handed to BelbeZoContent: the paging items, the refreshing flag and the favourite map. A refresh
 * indicator is emitted after the list's Surface.
 */
package app.belbezo.ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.asFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.paging.compose.collectAsLazyPagingItems
import app.belbezo.BelbeZoTitle
import app.theme.tokens.LocalTimepassColors as ColorSchemeTheme

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun CategoryGamesContent(fragment: BelbeZoFragment) {
    // Live connectivity (the base view model's loading flag, which the activity's network callback
    // sets); it only counts once it emits, so the first frame uses the check below.
    val connectedData = fragment.baseViewModel.loadingFlag
    val context = fragment.requireContext()
    // The system service is fetched through the application context, so it is not tied to the
    // fragment's view lifecycle.
    val cm = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork = cm.activeNetwork
    // True only when there is an active network, its capabilities are non-null, and it has a Wi‑Fi
    // or cellular transport; a network with neither of these transports counts as offline.
    val interim = if (activeNetwork != null) {
        val networkCapabilities = cm.getNetworkCapabilities(activeNetwork)
        networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
    } else false
    val connectedState = connectedData.asFlow().collectAsState(initial = interim)
    // Offline: the title bar stays and InternalPaddingContent receives the Scaffold's padding so
    // its content clears that bar.
    if (!connectedState.value) {
        Scaffold(
            topBar = { BelbeZoTitle(fragment)() },
            containerColor = ColorSchemeTheme.current.background
        ) { paddingValues ->
            InternalPaddingContent(paddingValues, fragment)
        }
    } else {
        val itemsState = fragment.memePagingFlow.collectAsLazyPagingItems()
        // The spinner follows this view model flag, not the paging load state, so it shows only
        // while that flag is true.
        val refreshingState = fragment.dorreRaViewModel.isRefreshing.collectAsState()

        // Pulling reloads the categories through the pager.
        val refreshState = rememberPullRefreshState(refreshing = refreshingState.value, onRefresh = itemsState::refresh)
        // The likes toggled on this screen, by meme uuid, until the list reloads with them.
        val listState = fragment.baseViewModel.gameFavoriteMap.collectAsState()
        Surface(
            modifier = Modifier
                .pullRefresh(refreshState, enabled = true)
                .fillMaxSize(),
            color = ColorSchemeTheme.current.background
        ) {
            BelbeZoContent(fragment, itemsState, listState)
        }
        // Centred at the top of its own bounds; it shares the refreshing flag and pull state with
        // the Surface above.
        PullRefreshIndicator(
            refreshing = refreshingState.value,
            state = refreshState,
            modifier = Modifier.wrapContentSize(Alignment.TopCenter),
            backgroundColor = ColorSchemeTheme.current.dividerColor,
            contentColor = Color.White
        )
    }
}
