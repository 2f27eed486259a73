package app.belbezo

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import app.theme.tokens.AppTheme

@Composable
internal fun DorreRaScreen(
    dorreRaFragment: DorreRaFragment
) {
    val baseViewModel = dorreRaFragment.baseViewModel
    val connectivityStateFlow = baseViewModel.isNetworkConnected
    val context = dorreRaFragment.requireContext()
    val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    val network = connectivityManager.activeNetwork
    // With no active network the capabilities stay null, and the initial value below becomes
    // false.
    val capabilities = if (network != null) connectivityManager.getNetworkCapabilities(network) else null

    // The initial value only applies until the live data emits; counts as connected only over
    // Wi-Fi or cellular, so other transports start out offline.
    val isConnected by connectivityStateFlow.observeAsState(
        capabilities != null && (
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(
                            NetworkCapabilities.TRANSPORT_CELLULAR
                        )
                )
    )
    val dorreRaViewModel = dorreRaFragment.dorreRaViewModel
    // Called for the meme game state before the game list is read; the returned value is not used
    // here.
    c6.b_2.a(dorreRaViewModel.dorreRaState)
    val gameState = x8.g_2.a(dorreRaViewModel.belbeZo)

    // Offline shows the title bar and padded column in place of the grid, so the game list is not
    // rendered without a connection.
    if (!isConnected) {
        Scaffold(
            topBar = { BelbeZoTitle(dorreRaFragment) },
            containerColor = AppTheme.colors.background,
            content = {
                PaddedColumnContent(dorreRaFragment)
            }
        )
    } else {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { BelbeZoTopBar(dorreRaFragment) }
        ) { innerPadding ->
            DorreRaContent(gameState, dorreRaFragment, innerPadding)
        }
    }

}
