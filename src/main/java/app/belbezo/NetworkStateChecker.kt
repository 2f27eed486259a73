package app.belbezo

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.syvalix.timepass.app.utils.BaseViewModel
import kotlin.jvm.internal.Lambda

/**
 * Runs as a retry callback and stores the current connectivity in the shared view model each time
 * it is invoked.
 */
class NetworkStateChecker(@JvmField val fragment: DorreRaFragment) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        val baseViewModel = fragment.baseViewModelDelegate.value as BaseViewModel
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
        // Written on every call, so a later check can reset a previous true to false.
        baseViewModel.setNetworkConnected(connected)
        return Unit
    }
}
