/*
 * Opens a game from the downloads screen. It logs a "Play Game" event, serializes the game to JSON
 * with Gson as the navigation argument, and checks whether the active network has Wi-Fi or
 * cellular transport. Based on that, the download state and the server-start flag, it either
 * navigates through adsService.showGameFragment, shows an error toast, or does nothing.
 */
package app.downloads2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.Toast
import com.google.gson.Gson
import com.syvalix.timepass.R
import com.syvalix.timepass.api.models.Game
import app.download.DownloadState

class PlayGameAction(
    val downloadsFragment: DownloadsFragment
) : (Game, DownloadState) -> Unit {
    override fun invoke(feedPost: Game, state: DownloadState) {
        // The !! calls throw before any event, navigation or toast if name, uuid, deeplink or the
        // thumbnail is null.
        HashMap<String, Any?>().apply {
            put("GAME_NAME", feedPost.name!!)
            put("GAME_UUID", feedPost.uuid!!)
            put("GAME_FROM", "Downloads Screen")
            put("SEGMENT_NAME", "Downloads Screen")
            put("DOWNLOAD_STATE", state)
            put("DEEPLINK", feedPost.deeplink!!)
            put("THUMBNAIL_URL", feedPost.property?.thumbnail!!)
        }.also {
            downloadsFragment.analyticsService.trackEvent(
                "Play Game",
                "play_game",
                it,
                true, true, true, true, true
            )
        }

        val gameJsonObject = Gson().toJson(feedPost)

        val args = hashMapOf<String, Any?>(
            "gameJsonObject" to gameJsonObject,
            "gameFrom" to "Downloads Screen",
            "SEGMENT_NAME" to "Downloads Screen"
        )

        // Online here means the active network reports Wi-Fi or cellular transport; a network with
        // only other transports, such as Ethernet, counts as offline.
        var isOnline = false
        val connectivityManager =
            downloadsFragment.requireContext().applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork
        if (activeNetwork != null) {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
            if (networkCapabilities != null) {
                isOnline =
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(
                        NetworkCapabilities.TRANSPORT_CELLULAR
                    )
            }
        }

        // Offline, the game only opens when it is fully downloaded and the repository flag is off
        val skipNavigation = isOnline.not() && (state != DownloadState.Completed || downloadsFragment.tvService.observeServerStartFailed().value)

        if (!skipNavigation) {
            downloadsFragment.adsService.showGameFragment(R.id.fragment_container, args)
        }

        // Only the offline, Completed, flag-true case gets the toast, where skipNavigation is also
        // true; offline and not Completed, nothing is shown and no navigation happens.
        if (isOnline.not() && state == DownloadState.Completed && downloadsFragment.tvService.observeServerStartFailed().value) {
            Toast.makeText(
                downloadsFragment.requireContext(),
                "Something went wrong. Please try again.",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
