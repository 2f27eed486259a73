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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.paging.compose.collectAsLazyPagingItems
import app.theme.tokens.ColorSchemeTheme

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun CategoryGamesContent(fragment: BelbeZoFragment) {
    // Live connectivity from the navigation provider; it only counts once it emits, so the first
    // frame uses the check below.
    val connectedData = fragment.getNavigationProvider().networkAvailable
    val context = fragment.requireContext()
    val cm = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork = cm.activeNetwork
    // Only Wi-Fi or cellular transports count as online; any other transport, or no active
    // network, shows the offline screen until the live data says otherwise.
    val interim = if (activeNetwork != null) {
        val networkCapabilities = cm.getNetworkCapabilities(activeNetwork)
        networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
    } else false
    val connectedState = connectedData.observeAsState(initial = interim)
    if (!connectedState.value) {
        Scaffold(
            topBar = { BelbeZoTopBar(fragment) },
            containerColor = ColorSchemeTheme.current.background
        ) { paddingValues ->
            NoConnectionContent(fragment, paddingValues)
        }
    } else {
        val itemsState = fragment.categoryGamesPagingDataFlow.collectAsLazyPagingItems()
        val refreshingState = fragment.getDorreRaViewModel().isRefreshing.collectAsState()

        // The pull-refresh spinner follows isRefreshing, not isPullRefreshing.
        val refreshState = rememberPullRefreshState(refreshing = refreshingState.value, onRefresh = {
            fragment.getDorreRaViewModel().run {
                // isPullRefreshing is set true and false again around reloadCategories in the same
                // call, so it stays true only while that call runs.
                isPullRefreshing.value = true
                reloadCategories()
                isPullRefreshing.value = false
            }
            itemsState.refresh()
        })
        val listState = fragment.getNavigationProvider().listScrollState.collectAsState()
        val loadingState = fragment.getDorreRaViewModel().isLoading.collectAsState()
        // Keyed on the loading flag: the effect reruns whenever it flips, and clears the view
        // model only while loading is true.
        LaunchedEffect(key1 = loadingState.value) {
            if (loadingState.value) {
                fragment.getDorreRaViewModel().clear()
            }
        }
        Surface(
            modifier = Modifier
                .pullRefresh(refreshState, enabled = true)
                .fillMaxSize(),
            color = ColorSchemeTheme.current.background
        ) {
            CategoryGamesList(fragment = fragment, items = itemsState, listState = listState)
        }
        // Placed after the Surface so it is drawn on top of the list instead of being hidden under
        // it.
        PullRefreshIndicator(
            refreshing = refreshingState.value,
            state = refreshState,
            modifier = Modifier.wrapContentSize(Alignment.TopCenter),
            backgroundColor = ColorSchemeTheme.current.refreshIndicatorBackground,
            contentColor = Color.White
        )
    }
}
