/*
 * Hilt-injected profile screen that renders a Compose tree and exposes its view models, injected
 * services and static helpers to the small handler classes in this package, which receive the
 * fragment and reach into its public members. The view is a ComposeView whose content wraps
 * ProfileButtonContent in the app theme. Companion helpers cover a connectivity check before
 * opening the online screen and two analytics events that report the current coin balance.
 * Injected fields are lateinit, so they must not be read before Hilt has injected the fragment.
 */
package app.fragment

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.gson.Gson
import com.syvalix.timepass.R
import com.syvalix.timepass.app.ui.fragment.downloadManager.DownloadsViewModel
import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.app.ui.fragment.profile.ProfileViewModel
import com.syvalix.timepass.app.utils.BaseViewModel
import app.ads.AnalyticsSink
import app.navigation.NavigationProviderImpl
import app.preferences.SharedPrefsService
import app.preferences.TimepassPreferences
import app.utils.StorageHelper
import io.realm.kotlin.Realm as SupportService
import app.theme.tokens.TimepassDefaults
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import svg.coroutines.SvgRepository

@AndroidEntryPoint
class ProfileFragment : HiltFragment() {


    /**
     * Scoped to this fragment, so each new profile fragment gets its own instance; the two
     * activity-scoped models are shared with other fragments of the same activity.
     */
    val profileViewModel: ProfileViewModel by viewModels()
    val baseViewModel: BaseViewModel by activityViewModels()
    private val downloadsViewModel: DownloadsViewModel by activityViewModels()


    /** Injected services */
    @Inject
    lateinit var navigationProvider: NavigationProviderImpl

    @Inject
    lateinit var analyticsService: AnalyticsSink

    /**
     * An io.realm.kotlin Realm, imported under the alias SupportService.
     */
    @Inject
    lateinit var supportService: SupportService

    @Inject
    lateinit var sharedPrefsService: SharedPrefsService

    @Inject
    lateinit var preferencesHelper: TimepassPreferences

    @Inject
    lateinit var userRepository: com.mixpanel.android.mpmetrics.MixpanelAPI

    @Inject
    lateinit var configService: SvgRepository

    /** The profile's scroll position, kept while its view is gone (ProfileDisposable saves it). */
    var pendingRequests = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(requireContext()).apply {
        setContent {
            TimepassDefaults.TimepassTheme { ProfileButtonContent(this@ProfileFragment)() }
        }
    }

    /** Opens a saved game on the game screen, as the other game lists do. */
    fun onGameClick(game: Game) {
        // The game travels as a Gson JSON string rather than a parcel, so the receiving screen has
        // to parse it back; gameFrom tags the source as Profile.
        val data = hashMapOf<String, Any?>("gameJsonObject" to Gson().toJson(game), "gameFrom" to "Profile")
        navigationProvider.showGameFragment(R.id.fragment_container, data)
    }

    companion object {
        /**
         * Reading the property triggers the lazy viewModels() delegate, which needs the fragment
         * to be attached.
         */
        fun getProfileViewModel(fragment: ProfileFragment) = fragment.profileViewModel

        /**
         * Checks network connectivity before navigating
         */
        fun checkConnectionThenNavigate(fragment: ProfileFragment) {
            val networkStatusService = fragment.requireContext().applicationContext.getSystemService(
                Context.CONNECTIVITY_SERVICE,
            ) as ConnectivityManager
            val activeNetwork = networkStatusService.getActiveNetwork()

            if (activeNetwork != null) {
                val networkCapabilities = networkStatusService.getNetworkCapabilities(activeNetwork)
                // Only Wi-Fi or cellular counts as online, so a network reporting just another
                // transport, such as Ethernet, also gets the no-internet message;
                // getNetworkCapabilities can return null if the network drops between the two
                // calls.
                if (networkCapabilities != null && (networkCapabilities.hasTransport(
                        NetworkCapabilities.TRANSPORT_WIFI,
                    ) || networkCapabilities.hasTransport(
                        NetworkCapabilities.TRANSPORT_CELLULAR,
                    ))
                ) {
                    fragment.navigationProvider.openOnlineScreen()
                } else {
                    StorageHelper.showMessage(fragment.requireContext(), fragment.getString(R.string.no_internet_snackbar_message))
                }
            } else {
                StorageHelper.showMessage(fragment.requireContext(), fragment.getString(R.string.no_internet_snackbar_message))
            }
        }

        /**
         * Tracks user analytics for coin screen opening
         */
        fun logCoinsScreenOpened(fragment: ProfileFragment) {
            // The coin balance is read at call time and sent as a string under USER_COINS.
            fragment.analyticsService.trackEvent(
                "Coins Screen Opened",
                "coins_screen_opened",
                hashMapOf<String, Any?>(
                    "OPENED_FROM" to "Profile",
                    "USER_COINS" to fragment.sharedPrefsService.getCoinBalance().toString(),
                ),
                true,
                true,
                true,
                true,
                true,
            )
        }

        /**
         * Tracks user analytics for streak screen opening
         */
        fun logStreakScreenOpened(fragment: ProfileFragment) {
            // Sends the same parameters as the coins event, coin balance included, and differs
            // only in the event names.
            fragment.analyticsService.trackEvent(
                "Streak Screen Opened",
                "streak_screen_opened",
                hashMapOf<String, Any?>(
                    "OPENED_FROM" to "Profile",
                    "USER_COINS" to fragment.sharedPrefsService.getCoinBalance().toString(),
                ),
                true,
                true,
                true,
                true,
                true,
            )
        }
    }
}
