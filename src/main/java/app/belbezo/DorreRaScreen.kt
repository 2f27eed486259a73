/*
 * Chooses between an offline layout and the template grid based on a connectivity flag. The flag
 * starts from the active network's current transports and then follows baseViewModel.loadingFlag.
 * The paging items are collected before the branch.
 */
package app.belbezo

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.asFlow
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.compose.ui.Modifier
import app.theme.tokens.AppTheme

@Composable
internal fun DorreRaScreen(
    dorreRaFragment: DorreRaFragment
) {
    val baseViewModel = dorreRaFragment.baseViewModel
    val connectivityStateFlow = baseViewModel.loadingFlag
    val context = dorreRaFragment.requireContext()
    val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // activeNetwork is null when there is no default network; capabilities is then null and the
    // starting value is false.
    val network = connectivityManager.activeNetwork
    val capabilities = if (network != null) connectivityManager.getNetworkCapabilities(network) else null

    // The Wi-Fi or cellular check is only the starting value. It is used until the LiveData emits,
    // and from then on its values decide the branch.
    val isConnected by connectivityStateFlow.asFlow().collectAsState(
        capabilities != null && (
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(
                            NetworkCapabilities.TRANSPORT_CELLULAR
                        )
                )
    )
    val dorreRaViewModel = dorreRaFragment.dorreRaViewModel
    // Collected outside the branch, so paging state is kept while the screen switches between
    // offline and online.
    val gameState = dorreRaViewModel.memeTemplates.collectAsLazyPagingItems()

    // When offline, a title bar over padded column content is shown instead of the grid.
    if (!isConnected) {
        Scaffold(
            topBar = { BelbeZoTitle(dorreRaFragment)() },
            containerColor = AppTheme.colors.background,
            content = {
                PaddedColumnContent(dorreRaFragment)(it)
            }
        )
    } else {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { BelbeZoScaffold(dorreRaFragment)() }
        ) { innerPadding ->
            DorreRaContent(gameState, dorreRaFragment, innerPadding)
        }
    }

}
