/*
 * Shows the games of one category as a paged Compose list and routes taps on a game to the game
 * screen, with a login-gated path for premium games. In onCreate the category id, name and
 * template come from the fragment arguments and the paging flow is built. onCreateView then starts
 * a Remote Config fetch and hands the fragment to ScaffoldContent, which reads gamesFlow, so
 * onCreate must run first. The companion helpers take the fragment as a parameter and read its
 * private view models and injected services to send analytics events and navigate. onResume adds a
 * back-press handler that logs the press and pops the back stack.
 */
package app.gamelist2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.paging.PagingData
import com.google.gson.Gson
import com.syvalix.timepass.R
import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.app.ui.activity.MainActivity
import com.syvalix.timepass.app.ui.fragment.categoryGames.AllGamesForACategViewModel
import com.syvalix.timepass.app.utils.BaseViewModel
import app.ads.AnalyticsSink
import app.util.ColorFactory
import com.mixpanel.android.mpmetrics.MixpanelAPI as AnalyticsApi
import app.navigation.NavigationProviderImpl
import app.preferences.SharedPrefsService
import app.theme.tokens.TimepassDefaults.TimepassTheme
import svg.coroutines.SvgRepository
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import androidx.lifecycle.lifecycleScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow

class AllGamesFragment : RatingHiltFragmentBase() {
    /**
     * baseViewModel is shared with the host activity, while categoryViewModel lives only as long
     * as this fragment.
     */
    private val baseViewModel: BaseViewModel by activityViewModels()
    private val categoryViewModel: AllGamesForACategViewModel by viewModels()

    @Inject
    lateinit var sharedPrefsService: SharedPrefsService

    @Inject
    lateinit var analyticsService: AnalyticsSink

    @Inject
    lateinit var svgRepository: SvgRepository

    @Inject
    lateinit var navigationProvider: NavigationProviderImpl

    @Inject
    lateinit var mixpanelAPI: AnalyticsApi

    /**
     * Both stay empty until onCreate reads the arguments, and stay empty when the arguments lack
     * these keys.
     */
    private var categoryId: String = ""
    var categoryName: String = ""

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var gamesFlow: Flow<PagingData<Game>>
    private lateinit var remoteConfig: RemoteConfig

    private var templateId = 1
    private var layoutType = 1

    companion object {
        private const val initialValue = 0

        /**
         * The game is serialized to JSON with Gson and packed into the bundle that the game screen
         * receives; the "Play Game" event is logged before either the premium or the free path
         * runs.
         */
        fun onGameSelected(
            fragment: AllGamesFragment,
            game: Game
        ) {
            val gameJsonObject = Gson().toJson(game)
            val bundle =
                hashMapOf<String, Any?>(
                    "gameJsonObject" to gameJsonObject,
                    "gameFrom" to "View All",
                    "SEGMENT_NAME" to "View All",
                    "categoryName" to fragment.categoryName,
                    "USE_COIN_FOR" to "BUY_GAME",
                )
            logGamePlayEvents(fragment, game)
            // A null isPremium is treated like false, so the game opens on the free path.
            if (game.isPremium == true) {
                // If no MainActivity is found, a premium tap does nothing beyond the play event
                // already logged.
                ColorFactory.findMainActivity(fragment)?.let { fragmentActivity ->
                    fragmentActivity.requireLoginThen(
                        fragment.viewLifecycleOwner,
                        reason = "To access premium games",
                        "View All",
                        "Premium Game",
                    ) {
                        // Mutable holder that PurchaseResultNavigator can write into; the event
                        // below reads it when trackEvent is called, so it carries whatever has
                        // been written by then, or the empty string.
                        val purchaseStatus = Ref.ObjectRef<String>().apply { element = "" }

                        // Throws if a premium game has a null uuid.
                        fragment.baseViewModel.getExpiresAt(game.uuid!!, PurchaseResultNavigator(purchaseStatus, fragment, bundle))
                        fragment.analyticsService.trackEvent(
                            "Premium Gameplay",
                            "premium_gameplay",
                            eventProperties =
                                hashMapOf(
                                    "PURCHASE_STATUS" to purchaseStatus.element,
                                    "GAME_FROM" to "View All",
                                    "SEGMENT_NAME" to "Deep Link",
                                    "GAME_NAME" to (game.name ?: ""),
                                    "GAME_UUID" to (game.uuid ?: ""),
                                ),
                            true,
                            true,
                            true,
                            true,
                            true,
                        )
                    }
                }
            } else {
                fragment.navigationProvider.showGameFragment(R.id.fragment_container, bundle)
            }
        }

        private fun logGamePlayEvents(
            fragment: AllGamesFragment,
            game: Game,
        ) {
            // The event is sent only when name, uuid and deeplink are all non-null; here
            // SEGMENT_NAME is the category id, not the name.
            if (game.name != null && game.uuid != null && game.deeplink != null) {
                fragment.analyticsService.trackEvent(
                    "Play Game",
                    "play_game",
                    eventProperties =
                        hashMapOf(
                            "GAME_NAME" to game.name!!,
                            "GAME_UUID" to game.uuid!!,
                            "THUMBNAIL_URL" to
                                (game.property?.thumbnail ?: ""),
                            "SEGMENT_NAME" to fragment.categoryId,
                            "GAME_FROM" to "View All",
                            "DEEPLINK" to game.deeplink!!,
                        ),
                    true,
                    true,
                    true,
                    true,
                    true,
                )
            }
        }

        /**
         * The parameter named context is the fragment whose analyticsService sends the event.
         */
        fun trackInAppRatingShown(
            context: AllGamesFragment,
            dialogFrom: String,
            isShown: Boolean,
        ) {
            context.analyticsService.trackEvent(
                "In App Ratings Shown",
                "in_app_ratings_shown",
                eventProperties =
                    hashMapOf(
                        "IN_APP_RATING_SHOWN" to isShown,
                        "IN_APP_DIALOG_FROM" to dialogFrom,
                    ),
                true,
                true,
                true,
                true,
                true,
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When arguments is null the defaults apply: empty strings and templateId 1.
        categoryId = arguments?.getString("categoryId") ?: ""
        categoryName = arguments?.getString("categoryName") ?: ""
        // With non-null arguments that lack the key, getInt returns 0, not 1. Any value other than
        // 2 (for example 0 or 3) gives layoutType 1.
        templateId = arguments?.getInt("templateId") ?: 1
        gamesFlow = createGamesFlow()
        layoutType =
            when (templateId) {
                2 -> 2
                else -> 1
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        remoteConfig = RemoteConfig.getInstance()
        // An interval of 0 makes each fetch ask the server instead of returning cached values.
        val configSettings = remoteConfigSettings { setMinimumFetchIntervalInSeconds(0L) }
        remoteConfig.setConfigSettingsAsync(configSettings)
        if (isOnline()) {
            // The result is not awaited, so activated values only affect later reads.
            remoteConfig.fetchAndActivate().addOnCompleteListener {}
        }
        return ComposeView(requireContext()).apply {
            setContent {
                TimepassTheme {
                    ScaffoldContent(this@AllGamesFragment)
                }
            }
        }
    }

    // Online means an active network reachable over Wi-Fi or cellular.
    private fun isOnline(): Boolean {
        val connectivityManager =
            requireContext().applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A network that has only other transports, such as Ethernet, counts as offline.
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    }

    private fun createGamesFlow(): Flow<PagingData<Game>> {
        // Stores the count it receives as a Mixpanel people property, but only for the two exact
        // category names below; other categories ignore it.
        val onPageChanged: (Int) -> Unit = { gamesCount ->
            if (categoryName == "Continue Playing") {
                mixpanelAPI.people.set("no_of_continue_playing_games", gamesCount.toString())
            } else if (categoryName == "Saved Games") {
                mixpanelAPI.people.set("no_of_saved_games", gamesCount.toString())
            }
        }

        // The pager loads pages of 10 through AllGamesPagerFactory. Because cachedIn uses the
        // fragment's lifecycleScope, loaded pages outlive view recreation.
        return Pager(
            PagingConfig(pageSize = 10),
            pagingSourceFactory = AllGamesPagerFactory(
                categoryViewModel,
                categoryId,
                onPageChanged,
            ),
        ).flow.cachedIn(lifecycleScope)
    }

    override fun onResume() {
        super.onResume()
        // Enabled from creation, so it takes device back presses away from the default handling
        // while registered.
        val callback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    analyticsService.trackEvent(
                        "Device back button pressed",
                        "device_back_button_pressed",
                        hashMapOf("BACK_FROM" to categoryName),
                        true,
                        true,
                        true,
                        true,
                        true,
                    )
                    // Pops the activity's fragment back stack rather than finishing the activity.
                    requireActivity().supportFragmentManager.popBackStack()
                }
            }
        try {
            // Binding the callback to viewLifecycleOwner removes it when the view is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        } catch (e: Exception) {
        }
    }
}
