/*
 * When retry is pressed, logs an analytics event, then sets the view model's loading flag to
 * whether the active network has Wi-Fi or cellular transport.
 */
package app.belbezo.ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class RetryNetworkCheck(
    private val fragment: BelbeZoFragment,
) : () -> Unit {

    override fun invoke() {
        fragment.analyticsService.trackEvent("Try Again Pressed", eventProperties = hashMapOf("SCREEN_NAME" to "Meme Games"))
        val model = fragment.baseViewModel
        // requireContext throws if the fragment is detached.
        val context = fragment.requireContext().applicationContext
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork
        // No active network or no capabilities counts as disconnected. A network that only has
        // another transport, such as Ethernet, also gives false.
        val isConnected = activeNetwork?.let { network ->
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
        } ?: false
        model.setLoadingFlag(isConnected)
    }

}
