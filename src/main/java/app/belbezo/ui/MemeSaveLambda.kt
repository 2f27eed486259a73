/*
 * Handles a like tap on a meme. Null meme fields become empty strings and a null like flag becomes
 * false. A user with a non-empty access token goes straight to onLikeClicked. Otherwise the user
 * is sent through the login flow when online, or shown a toast when offline.
 */
package app.belbezo.ui

import android.net.ConnectivityManager
import android.widget.Toast
import app.util.ColorFactory
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.belbeZo.Meme

internal class MemeSaveLambda(
    private val meme: Meme,
    private val fragment: DorreRaFragment,
) : () -> Unit {
    override fun invoke() {
        val uuid = meme.uuid.orEmpty()
        val name = meme.name.orEmpty()
        val deeplink = meme.deeplink.orEmpty()
        val isLiked = meme.isLiked ?: false
        if (fragment.sharedPrefsService.getAccessToken().isNotEmpty()) {
            fragment.onLikeClicked(uuid, name, deeplink, isLiked)
            return
        }
        // The device counts as connected only when there is an active network whose capabilities
        // report either of the two checked transports; no active network or no capabilities means
        // offline.
        val isConnected = fragment.requireContext().applicationContext.let {
            val connectivityManager =
                it.getSystemService("connectivity") as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetwork
            if (activeNetwork == null) {
                false
            } else {
                val networkCapabilities =
                    connectivityManager.getNetworkCapabilities(activeNetwork)
                if (networkCapabilities != null) {
                    networkCapabilities.hasTransport(1) ||
                        networkCapabilities.hasTransport(0)
                } else {
                    false
                }
            }
        }
        if (isConnected) {
            // If no main activity is found, the tap does nothing. After a successful login,
            // ProcessAction receives the same uuid, name, deeplink and like flag, so the like
            // continues with the values captured here.
            ColorFactory.findMainActivity(fragment)?.let {
                val viewLifecycleOwner = fragment.viewLifecycleOwner
                it.requireLoginThen(
                    fragmentLifecycleOwner = viewLifecycleOwner,
                    reason = "To like your favorite games",
                    loginFor = "Meme Games",
                    openedFrom = "Like",
                    onLoginSuccess = ProcessAction(fragment, uuid, name, deeplink, isLiked),
                )
            }
        } else {
            // When offline and signed out, only this toast is shown and no like call is made.
            Toast.makeText(
                fragment.requireContext(),
                fragment.resources.getString(R.string.no_internet_login_toast_during_save),
                0,
            ).show()
        }
    }
}
