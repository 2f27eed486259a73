/*
 * Opens search only when the active network reports Wi-Fi or cellular transport; otherwise it
 * shows the no_internet_open_search message as a toast.
 */
package app.home

import android.net.ConnectivityManager
import android.widget.Toast
import com.syvalix.timepass.R

class SearchIconClick(private val fragment: HomeFragment) : () -> Unit {

    override fun invoke() {
        val context = fragment.requireContext()
        val manager = context.applicationContext.getSystemService("connectivity") as ConnectivityManager
        val activeNetwork = manager.activeNetwork
        // With no active network the capabilities stay null, which leads to the toast. A network
        // with only other transports, such as Ethernet, also leads to the toast.
        val networkCapabilities = if (activeNetwork != null) manager.getNetworkCapabilities(activeNetwork) else null
        // Search needs a Wi-Fi or cellular connection
        if (networkCapabilities != null && (networkCapabilities.hasTransport(1) || networkCapabilities.hasTransport(0))) {
            val map = HashMap<String, Any?>()
            fragment.analyticsService.trackEvent("Search Icon Pressed", "search_icon_pressed", map, true, true, true, true, true)
            // The bottom navigation flag is cleared before navigationProvider opens the search
            // fragment.
            fragment.sharedPrefsService.setShowBottomNav(false)
            fragment.navigationProvider.showSearchFragment()
        } else {
            Toast.makeText(
                fragment.requireContext(),
                fragment.resources.getString(R.string.no_internet_open_search),
                1
            ).show()
        }
    }
}
