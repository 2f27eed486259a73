/*
 * Turns each paid-ad event into one trackAdRevenue call. It adds a network flag, the ad unit read
 * from its string resource, and the game's id and name, all taken from the bridge when the event
 * arrives.
 */
package app.events

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo

/**
 * Reports the revenue of an in-game ad that was shown, with the game it was shown in. Moved out of
 * the R8-merged app.mediation.MultiCallback (its rewarded-ad branch), which the interstitial's
 * listener (IndexedCallback) shared too.
 */
class AdRevenueListener(
    private val bridge: GameWebBridge,
    private val adType: String,
    private val adUnitRes: Int,
    private val responseInfo: ResponseInfo,
) : OnPaidEventListener {
    override fun onPaidEvent(value: AdValue) {
        // The bridge's context is read on every event, and the connectivity service comes from its
        // application context.
        val context = bridge.context
        val connMgr =
            context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var isWifi = false
        val networkCapabilities: NetworkCapabilities?
        val activeNetwork = connMgr.activeNetwork
        // With no active network or no capabilities, the revenue is logged with the flag left
        // false.
        if (activeNetwork != null) {
            networkCapabilities = connMgr.getNetworkCapabilities(activeNetwork)
            if (networkCapabilities != null) {
                // Cellular also counts here, so the flag is true for any Wi-Fi or cellular
                // transport, not Wi-Fi alone.
                isWifi = (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
            }
        }
        // getString resolves adUnitRes on each event, so adUnitRes must be a string resource id.
        // The AdValue and ResponseInfo are passed on as received.
        bridge.analytics.trackAdRevenue(
            isWifi,
            adType,
            value,
            context.getString(adUnitRes),
            responseInfo,
            bridge.gameUuid,
            bridge.gameName
        )
    }
}
