/*
 * Acts as a callable feedback sender for a GameReelFragment. It checks for a Wi-Fi or cellular
 * network, and either shows a toast and reports false at once, or hands the text to the fragment's
 * view model with a FeedbackResultHandler as the result callback.
 */
package app.platform

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.Toast
import androidx.fragment.app.FragmentActivity as o_2
import com.syvalix.timepass.R

class SendFeedbackIfOnline(
    private val fragment: GameReelFragment,
    private val hostFragment: o_2
) : (String, (Boolean) -> Unit) -> Unit {
    override fun invoke(feedback: String, callback: (Boolean) -> Unit) {
        val context = fragment.requireContext()
        val cm = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // No active network, missing capabilities or any transport other than Wi-Fi or cellular
        // all count as unusable.
        val hasUsableNetwork =
            cm.activeNetwork?.let { network ->
                val caps = cm.getNetworkCapabilities(network)
                caps != null && (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
            } ?: false

        if (!hasUsableNetwork) {
            Toast.makeText(
                fragment.requireContext(),
                hostFragment.getString(R.string.no_or_slow_internet),
                Toast.LENGTH_SHORT
            ).show()
            // Callers get false synchronously here; on the online path the callback is passed on
            // instead of called.
            callback(false)
            return
        }

        fragment.baseViewModel.sendFeedback(
            feedback = feedback,
            onResult = FeedbackResultHandler(fragment, callback, hostFragment)
        )
    }
}
