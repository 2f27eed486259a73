/*
 * Handles a tap on a user card in challenge history. Only when the active network reports Wi-Fi or
 * cellular transport does it log an analytics event and open that user's social screen; otherwise
 * it shows the no-internet toast.
 */
package app.ui.challenges

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.syvalix.timepass.R
import app.utils.StorageHelper

class ChallengeHistoryClickHandler(private val fragment: ChallengeHistoryFragment) : (String) -> Unit {
    override fun invoke(socialId: String) {
        val context = fragment.requireContext()
        val cm =
            context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetwork
        val networkCapabilities = activeNetwork?.let { cm.getNetworkCapabilities(it) }
        // A null active network or null capabilities counts as offline, as does any transport
        // other than Wi-Fi or cellular, such as Ethernet.
        if (networkCapabilities != null && (networkCapabilities.hasTransport(
                NetworkCapabilities.TRANSPORT_WIFI
            ) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
        ) {
            // connected
            fragment.analyticsService.trackEvent(
                eventName = "User Card Clicked",
                eventProperties = hashMapOf(
                    "SCREEN_NAME" to "Challenge History"
                )
            )
            fragment.navigationProvider.openSocialScreen(socialId)
        } else {
            // not connected
            StorageHelper.showToast(context, fragment.getString(R.string.no_internet))
        }
    }
}
