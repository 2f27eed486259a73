/*
 * Sends user feedback when a Wi-Fi or cellular network is active, reporting the outcome through a
 * toast and a callback. The connectivity check runs first; only when it passes is the text handed
 * to the view model, whose result decides between success tracking and an error toast.
 */
package app.home

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.syvalix.timepass.R

class FeedbackSubmitAction(private val fragment: FavouriteScreenFragment, private val activity: FragmentActivity) :
    (String, (Boolean) -> Unit) -> Unit {
    override fun invoke(feedback: String, callback: (Boolean) -> Unit) {
        val connectivityManager =
            fragment.requireContext().applicationContext
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, no capabilities, or a network with neither Wi-Fi nor cellular
        // transport (for example Ethernet only) all count as offline.
        val isNetworkConnected = connectivityManager.activeNetwork?.let { nw ->
            val actNw = connectivityManager.getNetworkCapabilities(nw)
            actNw?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
                    || actNw?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ?: false
        } ?: false
        if (isNetworkConnected) {
            fragment.baseViewModel.submitFeedback(feedback) { res ->
                if (res.data != null) {
                    fragment.mixpanelAPI.f.d("yes", "user_feedback")
                    callback(true)
                } else {
                    Toast.makeText(
                        fragment.requireContext(),
                        activity.getString(R.string.unable_to_take_feedback, res.error),
                        Toast.LENGTH_SHORT
                    ).show()
                    callback(true)
                }
            }
        } else {
            Toast.makeText(
                fragment.requireContext(), activity.getString(R.string.no_or_slow_internet),
                Toast.LENGTH_SHORT
            ).show()
            callback(true)
        }
    }

}
