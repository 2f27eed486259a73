/*
 * Hosts the search screen as a Compose view and turns its callbacks into analytics events and
 * navigation. Both view models are scoped to the host activity, so search state outlives this
 * fragment's view. onCreate resets the count before any view exists. On a game click, the game is
 * serialized to JSON with Gson into an argument map. Free games open at once; premium games first
 * require login and then an expiry lookup that chooses between the game screen and the
 * coin-consume screen.
 */
package app.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.ads.AnalyticsSink
import app.ads.TimepassApiService
import app.events.TimeUtils
import app.navigation.NavigationProviderImpl
import app.search2.SearchScreen
import app.theme.tokens.TimepassDefaults
import app.util.ColorFactory
import com.google.gson.Gson
import com.syvalix.timepass.R
import com.syvalix.timepass.app.ui.fragment.search.SearchViewModel
import com.syvalix.timepass.app.utils.BaseViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import svg.coroutines.SvgRepository

@AndroidEntryPoint
class SearchFragment : SearchFragmentBase() {
    /**
     * Activity-scoped and used here only for the expiry lookup on premium games.
     */
    private val baseViewModel: BaseViewModel by activityViewModels()
    /**
     * Activity-scoped, so other fragments of the same activity share this instance and its query,
     * count and loading state.
     */
    private val searchViewModel: SearchViewModel by activityViewModels()
    @Inject
    lateinit var analyticsPresenter: TimepassApiService
    @Inject
    lateinit var premiumPresenter: SvgRepository
    @Inject
    lateinit var navigationProvider: NavigationProviderImpl
    @Inject
    lateinit var analyticsService: AnalyticsSink

    companion object {
        /**
         * Value written to countState each time a new fragment instance is created.
         */
        private const val INITIAL_STATE = 0
    }

    /**
     * This runs once per fragment instance, not once per view, so a view rebuilt after a
     * back-stack return keeps the current count.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        searchViewModel.countState.value = INITIAL_STATE
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A ComposeView replaces an inflated layout, and its content is composed once the view is
        // attached.
        return ComposeView(requireContext()).apply {
            setContent {
                // Dark theme is fixed to false, so the screen stays light whatever the system
                // setting is.
                TimepassDefaults.TimepassTheme(darkTheme = false) {
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = MaterialTheme.colorScheme.background
                    ) {
                        // The screen only reports user actions through three callbacks, and the
                        // fragment decides what to log and where to navigate. For a grid switch,
                        // the "from" and "to" values are always opposite labels.
                        SearchScreen(
                            viewModel = searchViewModel,
                            onGridViewSwitch = { isGridEnabled ->
                                val gridViewFrom = if (isGridEnabled) "GRID_VIEW" else "LIST_VIEW"
                                val gridViewTo = if (!isGridEnabled) "GRID_VIEW" else "LIST_VIEW"
                                analyticsService.trackEvent(
                                    "Grid view switched",
                                    "grid_view_switched",
                                    hashMapOf<String, Any?>(
                                        "GRID_VIEW_SWITCHED_FROM" to gridViewFrom,
                                        "GRID_VIEW_SWITCHED_TO" to gridViewTo
                                    ),
                                    true, true, true, true, true
                                )
                            },
                            onBackClick = {
                                analyticsService.trackEvent(
                                    "App back button pressed",
                                    "app_back_button_pressed",
                                    HashMap<String, Any?>().apply {
                                        // The event is sent before popBackStack, which is queued
                                        // on the activity's fragment manager and does not complete
                                        // synchronously.
                                        this["BACK_FROM"] = "Search"
                                    },
                                    true, true, true, true, true
                                )
                                requireActivity().supportFragmentManager.popBackStack()
                            },
                            onGameClick = { game, query, segment ->
                                val gson = Gson()
                                val gameJsonObject = gson.toJson(game)
                                val bundle = hashMapOf<String, Any?>(
                                    "gameJsonObject" to gameJsonObject,
                                    "gameFrom" to "Search",
                                    "SEGMENT_NAME" to segment,
                                    "categoryName" to segment,
                                    "USE_COIN_FOR" to "BUY_GAME"
                                )
                                game.name?.let { name ->
                                    game.uuid?.let { uuid ->
                                        game.deeplink?.let { deeplink ->
                                            analyticsService.trackEvent(
                                                "Play Game",
                                                "play_game",
                                                hashMapOf<String, Any?>("GAME_NAME" to name, "GAME_UUID" to uuid).apply {
                                                    // This play event is logged only when name, uuid and
                                                    // deeplink are all non-null. With a null deeplink,
                                                    // no event is sent, but navigation below still
                                                    // happens.
                                                    this["GAME_FROM"] = "Search"
                                                    this["SEGMENT_NAME"] = segment
                                                    this["SEARCH_QUERY"] = query
                                                    this["DEEPLINK"] = deeplink
                                                    // A missing property or thumbnail is sent as an
                                                    // empty string, not null.
                                                    this["THUMBNAIL_URL"] = game.property?.thumbnail ?: ""
                                                },
                                                true, true, true, true, true
                                            )
                                        }
                                    }
                                }
                                if (game.isPremium == true) {
                                    // If this returns null, a premium click does nothing: no login
                                    // prompt, no navigation and no premium event.
                                    ColorFactory.findMainActivity(this@SearchFragment)?.let { ma ->
                                        ma.requireLoginThen(
                                            viewLifecycleOwner,
                                            "To access premium games",
                                            "Search",
                                            "Premium Game"
                                        ) {
                                            // Stays empty unless the expiry callback has already
                                            // run the branch that marks the game as bought.
                                            var isAlreadyBought = ""
                                            // The game screen opens only when the response is
                                            // non-null and getRemainingTime on it also returns a
                                            // non-null value. In every other case, the same bundle
                                            // goes to the coin-consume screen with USE_COIN_FOR
                                            // set to BUY_GAME.
                                            baseViewModel.getExpiresAt(game.uuid!!) { expiresAtResponse ->
                                                if (expiresAtResponse != null &&
                                                    TimeUtils.getRemainingTime(expiresAtResponse) != null
                                                ) {
                                                    isAlreadyBought = "ALREADY_BOUGHT"
                                                    // This uses the same argument map as the free-game
                                                    // path, so the game screen sees identical keys
                                                    // either way.
                                                    navigationProvider.showGameFragment(R.id.fragment_container, bundle)
                                                } else {
                                                    // Reached when there is no expiry response, or when
                                                    // getRemainingTime returns null for it.
                                                    navigationProvider.showConsumeCoinFragment(bundle)
                                                }
                                            }
                                            // PURCHASE_STATUS takes whatever isAlreadyBought holds
                                            // when this line runs. It reflects the lookup only if
                                            // getExpiresAt called its callback synchronously.
                                            analyticsService.trackEvent(
                                                "Premium Gameplay",
                                                "premium_gameplay",
                                                hashMapOf<String, Any?>("PURCHASE_STATUS" to isAlreadyBought, "GAME_FROM" to "View All").apply {
                                                    this["SEGMENT_NAME"] = segment
                                                    this["GAME_NAME"] = game.name ?: ""
                                                    // A null name or uuid is logged as an empty string
                                                    // rather than skipping the event.
                                                    this["GAME_UUID"] = game.uuid ?: ""
                                                },
                                                true,
                                                true,
                                                true,
                                                true,
                                                true
                                            )
                                        }
                                    }
                                } else {
                                    // Non-premium games, including those where isPremium is null,
                                    // open directly with no login or expiry check.
                                    navigationProvider.showGameFragment(R.id.fragment_container, bundle)
                                }
                            }
                        )
                    }
                }
            }
        }
    }
}
