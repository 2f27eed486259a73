package app.belbezo

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * Runs as a retry callback and stores the current connectivity in the shared view model each time
 * it is invoked.
 */
class NetworkStateChecker(@JvmField val fragment: DorreRaFragment) : () -> Unit {

    override fun invoke() {
        val baseViewModel = fragment.baseViewModel
        val context: Context = fragment.requireContext()
        val systemService = context.applicationContext.getSystemService("connectivity")
        val manager = systemService as ConnectivityManager
        val activeNetwork: Network? = manager.activeNetwork
        // Stays false when there is no active network or no capability info, so absent data counts
        // as offline.
        var connected = false
        if (activeNetwork != null) {
            val networkCapabilities: NetworkCapabilities? = manager.getNetworkCapabilities(activeNetwork)
            // transport 1 is Wi-Fi, transport 0 is cellular
            if (networkCapabilities != null
                && (networkCapabilities.hasTransport(1) || networkCapabilities.hasTransport(0))
            ) {
                connected = true
            }
        }
        // Written on every call, so a later check can reset a previous true to false. The loading
        // flag is the app's connectivity state, which the activity's network callback also sets.
        baseViewModel.setLoadingFlag(connected)
    }
}
