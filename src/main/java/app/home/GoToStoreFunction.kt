/*
 * Opens the premium store from the home screen, but only when the device has a usable connection.
 * It reads the capabilities of the active network from the connectivity service. With a wifi or
 * cellular transport it logs an analytics event and navigates to the store. Otherwise it shows a
 * long toast saying there is no internet.
 */
package app.home

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.Toast
import app.premium.PremiumNavigation
import com.syvalix.timepass.R

class GoToStoreFunction(private val receiver: HomeFragment) : () -> Unit {

    override fun invoke() {
        val context = receiver.requireContext()
        val manager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = manager.activeNetwork
        // When there is no active network, the capabilities stay null and the toast branch runs.
        val networkCapabilities = if (activeNetwork != null) manager.getNetworkCapabilities(activeNetwork) else null
        // Only a wifi or cellular connection counts as online
        if (networkCapabilities != null
            && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
        ) {
            receiver.analyticsService.trackEvent(
                "Go To Store Clicked",
                eventProperties = hashMapOf<String, Any?>("SCREEN_NAME" to "Home")
            )
            PremiumNavigation.openStore(receiver.navigationProvider)
        } else {
            Toast.makeText(
                receiver.requireContext(),
                receiver.resources.getString(R.string.no_internet_open_premium_store),
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
