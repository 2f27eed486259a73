/*
 * Hosts the Home tab as a ComposeView: a column with the top bar over a LazyColumn whose items
 * HomeFeedLazyListBuilder lays out. The builder draws from the activity-scoped BaseViewModel's
 * states and from the FavouriteViewModel's paged categories. The feed's composables call the
 * public methods here, which move between screens through the injected NavigationProviderImpl and
 * report events through the AnalyticsSink. Scroll positions are kept in plain fields on the
 * fragment rather than in the composition, so they outlive the feed leaving and re-entering
 * composition. playGame is the single way into a game, and it checks connectivity, the downloaded
 * copy and premium login first.
 */
package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.paging.compose.collectAsLazyPagingItems
import app.ads.AnalyticsSink
import app.navigation.NavigationProviderImpl
import app.preferences.SharedPrefsService
import app.storage3.GameStorage
import com.mixpanel.android.mpmetrics.MixpanelAPI
import svg.coroutines.SvgRepository
import app.theme.tokens.AppTheme
import app.theme.tokens.TimepassDefaults.TimepassTheme
import com.danikula.videocache.HttpProxyCacheServer
import com.google.gson.Gson
import com.syvalix.timepass.MainApplication
import com.syvalix.timepass.R
import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.api.models.Tournament
import com.syvalix.timepass.app.ui.fragment.favouriteScreen.FavouriteViewModel
import com.syvalix.timepass.app.utils.BaseViewModel
import dagger.hilt.android.AndroidEntryPoint
import fileutils.getVersionDir
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import com.syvalix.timepass.app.ui.activity.MainActivity
import kotlinx.coroutines.flow.filterNotNull

/**
 * The Home tab: the top bar with coins, streaks, search and notifications over the home feed,
 * whose sections come in the server's order (HomeFeedLazyListBuilder). The feed's composables call
 * back into this fragment to open games, categories and other screens.
 */
@AndroidEntryPoint
class HomeFragment : HiltBaseFragment() {
    /** Shared with the activity, which keeps the feed, coins and continue-playing state. */
    val baseViewModel: BaseViewModel by activityViewModels()

    /** The feed's pages of game categories. */
    private val favouriteViewModel: FavouriteViewModel by viewModels()

    /**
     * Injected by Hilt when the fragment attaches, so it is set before onCreateView.
     * HomeScreenTracker and StreaksLoginCallback reach it directly through the fragment.
     */
    @Inject
    lateinit var navigationProvider: NavigationProviderImpl

    /**
     * Receives the quick-card and in-app rating events sent from this tab.
     */
    @Inject
    lateinit var analyticsService: AnalyticsSink

    @Inject
    lateinit var sharedPrefsService: SharedPrefsService

    /**
     * Supplies the per-game expiry flow that the continue-playing row reads.
     */
    @Inject
    lateinit var gameStorage: GameStorage

    // di: the two that the fragment graph gives the Home tab beside the feed's (ViewModelCImpl).
    @Inject
    lateinit var contentRepository: SvgRepository

    @Inject
    lateinit var mixpanelApi: MixpanelAPI

    /**
     * The feed's first visible item and its offset, written by ScrollStateSaver when the feed
     * leaves composition and read back when it returns, so the tab keeps its place.
     */
    var coinsCount = 0
    var suggestedCount = 0

    /** The tournaments carousel's page and offset, kept the same way (UpdateScrollStateLambda). */
    var pageIndex = 0
    var scrollOffset = 0f

    /**
     * The tab is drawn entirely by Compose, so no layout is inflated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            TimepassTheme {
                Column(modifier = Modifier.fillMaxSize().background(AppTheme.colors.background)) {
                    // The header's label stays hidden; the bell's dot shows while there are unseen
                    // notifications.
                    val unseen = baseViewModel.hasNewNotification.collectAsState(false).value
                    // Builds HomeTopBarContent and invokes it at once, since the instance is
                    // itself the composable content.
                    HomeTopBarContent(false, this@HomeFragment, unseen)()
                    // The starting index and offset come from the fragment's fields and apply only
                    // when the state is first remembered. For example, coinsCount 3 and
                    // suggestedCount 120 open the feed on its fourth item, scrolled 120 px into
                    // it.
                    val listState = rememberLazyListState(coinsCount, suggestedCount)
                    // Keyed on Unit, so the effect is set up once while this content stays
                    // composed. Its dispose part, from DisposableEffectFactory, runs when the feed
                    // leaves composition.
                    DisposableEffect(Unit, DisposableEffectFactory(this@HomeFragment, listState))
                    // Rebuilt on every recomposition. feedState is passed as its current value,
                    // while the tournament, subscription, favourites and download entries are
                    // passed as State objects for the builder to read.
                    val builder = HomeFeedLazyListBuilder(
                        feedState = baseViewModel.homeFeedState.collectAsState().value,
                        viewModel = favouriteViewModel.categoryGames.collectAsLazyPagingItems(),
                        modifier = Modifier,
                        fragment = this@HomeFragment,
                        // The section hides itself when there is nothing to show.
                        liveTournamentsVisible = remember { mutableStateOf(true) },
                        tournamentsState = baseViewModel.tournamentListState.collectAsState(),
                        subscriptionVisible = baseViewModel.isPlanActive.collectAsState(),
                        gamesState = baseViewModel.favoriteGamesState.collectAsState(),
                        continuePlayingFlow = { uuid -> gameStorage.getExpiresAtFlow(uuid).filterNotNull() },
                        downloadCount = baseViewModel.unreadCount.collectAsState(),
                    )
                    // Sections are spaced 16 dp apart, and the builder adds its items into this
                    // LazyListScope.
                    LazyColumn(state = listState, verticalArrangement = Arrangement.spacedBy(16.dp)) {
                        builder(this)
                    }
                }
            }
        }
    }

    /**
     * Opens the game screen for [game], reporting where it was opened from. With the device offline
     * (the network callback's loadingFlag) only a downloaded game opens; for any other the
     * downloads are offered. A premium game asks for a login first; then one bought
     * and not run out plays, and any other opens the coins sheet that sells it (PurchaseCheckCallback).
     */
    fun playGame(from: String, game: Game) {
        // The downloaded copy's directory for this uuid and version. files stays null when either
        // is null, and null counts as not downloaded below.
        val files = game.uuid?.let { uuid -> game.version?.let { (requireActivity().application as MainApplication).getVersionDir(uuid, it) } }
        // Only a loadingFlag of exactly false blocks; null or true lets the game through. For
        // example, a false flag and a version directory that does not exist open the offline
        // downloads sheet and stop here.
        if (baseViewModel.loadingFlag.value == false && files?.isDirectory != true) {
            navigationProvider.showDownloadOfflineGamesSheet()
            return
        }
        // The game travels as Gson JSON, and the source name fills both gameFrom and categoryName.
        val data: HashMap<String, Any?> =
            hashMapOf("gameJsonObject" to Gson().toJson(game), "gameFrom" to from, "categoryName" to from)
        // isPremium must be exactly true; null is treated like a free game.
        if (game.isPremium == true) {
            data["USE_COIN_FOR"] = "BUY_GAME"
            (activity as? MainActivity)?.requireLoginThen(viewLifecycleOwner, "To access premium games", "Home", "Premium Game") {
                // Runs only once login has gone through. This path needs a non-null uuid. The
                // result reaches PurchaseCheckCallback with an empty holder string and the same
                // data map, now marked for buying the game.
                baseViewModel.getExpiresAt(game.uuid!!, PurchaseCheckCallback(Ref.ObjectRef<String>().apply { element = "" }, this, data))
            }
            // Returns without opening anything here; a premium game's screen can only open later,
            // from the callback.
            return
        }
        // A free game opens straight into the fragment container with the data map.
        navigationProvider.showGameFragment(R.id.fragment_container, data)
    }

    /** Opens the store (the Premium quick card). */
    fun openObroTor() {
        navigationProvider.showObroTorFragment()
    }

    /** Reports a tap on one of the feed's quick cards (the game-mode widgets). */
    fun trackQuickCardPressed(cardName: String) {
        // Every quick-card tap is tagged with the Home screen name alongside the card's name.
        analyticsService.trackEvent(
            "Quick Card Pressed",
            eventProperties = hashMapOf("QUICK_CARD_NAME" to cardName, "SCREEN_NAME" to "Home"),
        )
    }

    /** Reports a tap on the downloads banner, which then opens the downloads screen. */
    fun onDownloadBannerPressed() {
        ManageDownloadsClickAction(this) {}.invoke()
    }

    /** Opens the "View all" list of a category, or of the named lists such as Continue Playing. */
    fun openCategory(categoryId: String, categoryName: String, templateId: Int = 1) {
        // templateId defaults to 1, the same fallback CategoryPagingItemsBuilder uses for a
        // category without one.
        navigationProvider.showAllGamesFragment(
            hashMapOf("categoryId" to categoryId, "categoryName" to categoryName, "templateId" to templateId),
        )
    }

    // media: the suggested reels row (GameFeedSection)
    /** The video cache that the suggested reels play through. */
    @Inject
    lateinit var cacheServer: HttpProxyCacheServer

    /** The row's carousel moves on while the feed shows, from where it stopped. */
    fun onSuggestedReelsResume() {
        // Starts the carousel only when it is not already running, so repeated resumes do not
        // start it twice.
        if (!baseViewModel.isCarouselRunning.value) baseViewModel.startSuggestedCarousel(null)
    }

    /**
     * Stops the carousel without checking whether it runs.
     */
    fun onSuggestedReelsPause() = baseViewModel.stopSuggestedCarousel()

    /** A tap on the suggested reel at [index] of [games] opens its game. */
    fun trackSuggestedGames(games: List<Game>, index: Int) = playGame("Suggested Games", games[index])

    // What the feed's other cards call (app/home)
    /** Opens [tournament]'s screen (TournamentClickLambda, TournamentSelectAction). */
    fun openTournament(tournament: Tournament) {
        // The tournament is sent as Gson JSON under tournamentJsonObject, the way playGame sends a
        // game.
        navigationProvider.openLiveTournament(hashMapOf("tournamentJsonObject" to Gson().toJson(tournament)))
    }

    /** Opens the membership plans (PremiumActionLambda), as the go ad-free banner does. */
    fun openPremiumScreen() {
        navigationProvider.openDialogFragment()
    }

    /** Opens the challenge quick card's screen, as its widget does (ShowProxyReviewAction). */
    fun openChallengeQuickCard() {
        // Does the same as onChallengeWidgetClick, building a new action for each tap.
        ChallengeWidgetAction(this)()
    }

    /** Opens the coins screen: balance, transactions and ways to earn (PremiumOpenAction). */
    fun openCoinsScreen() {
        navigationProvider.navigateToCoins()
    }

    // The game-mode widgets' taps as HomeWidgetsContent hands them on; WidgetsSection does the same.
    fun onTournamentsWidgetClick() = TournamentNavigation(this)()

    fun onChallengeWidgetClick() = ChallengeWidgetAction(this)()

    fun onOfflineWidgetClick() {
        // The offline widget reports itself as a quick card before opening downloads. The premium
        // widget opens the store without reporting.
        trackQuickCardPressed("Offline")
        navigationProvider.showDownloadsFragment()
    }

    fun onPremiumWidgetClick() = openObroTor()

    /**
     * Reports whether the in-app rating prompt showed over the Home tab (HideOverlayAction), as
     * the View all list reports its own (AllGamesFragment.trackInAppRatingShown).
     */
    fun trackInAppRatingShown(isShown: Boolean) {
        // The event is sent under a display name and a snake_case name, and isShown is recorded
        // whether it is true or false.
        analyticsService.trackEvent(
            "In App Ratings Shown",
            "in_app_ratings_shown",
            hashMapOf("IN_APP_RATING_SHOWN" to isShown, "IN_APP_DIALOG_FROM" to "Home"),
            true, true, true, true, true,
        )
    }

    /** The favourite flag that SetFlagLambda stores. */
    var favouriteFlag: Boolean? = null

    companion object {
        /** The log tag of the Home tab. */
        const val TAG = "HomeFragment"
    }
}
