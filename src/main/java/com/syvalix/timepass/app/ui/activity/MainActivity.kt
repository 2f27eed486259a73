/*
 * Hosts every screen and wires the app-wide services around it. onCreate builds the first
 * fragments, starts Remote Config, observes the shared view model, registers network and update
 * listeners, starts the Play Billing and Razorpay coroutines and opens any launch link. Links from
 * Firebase, AppsFlyer or a new intent end in handleNavigationAction, which maps a destination to a
 * navigation call. Login-gated actions go through requireLogin and awaitLogin, which share the
 * view model's loginSuccessState. Razorpay results come back through the PaymentResultListener
 * callbacks and are settled by asking the server for the transaction status.
 */
package com.syvalix.timepass.app.ui.activity

import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.events.ActionOnChangeObserver
import app.events.TimeUtils
import app.billing.GooglePlayOrder
import app.billing.RazorPayOrder
import app.payments.PurchasesUpdatedHandler
import app.payments.RazorPayKeyLoader
import app.payments.RazorPayOrderHandler
import app.payments.registerGooglePlayPaymentCoroutine
import app.billing.PaymentData2
import com.razorpay.Checkout
import com.razorpay.PaymentResultListener
import kotlin.jvm.internal.Ref
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLink
import app.ui.compose.UiState
import deeplink.route.DeepLinkDestination
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.ads.AnalyticsSink
import app.navigation.NavigationProviderImpl
import app.navigation.ShowGameReelFragment
import app.payments.AppUpdateChecker
import app.payments.AppsFlyerDeeplinkHandler
import app.payments.DeepLinkHandler
import app.payments.DynamicLinkHandler
import app.payments.FunctionSuccessListener
import app.payments.InAppUpdateObserver
import app.payments.InstallStateListener
import app.payments.LanguageChangeObserver
import app.payments.LiveDataObserverAdapter
import app.payments.MainActivityComponentBase
import app.payments.NetworkChangeCallback
import app.payments.TaskCompleteListener
import com.google.android.gms.tasks.OnCompleteListener
import app.dialogs.HomeFragment
import app.dialogs.MenuTabProvider
import kotlinx.coroutines.flow.drop
import app.preferences.SharedPrefsService
import app.preferences.TimepassPreferences
import app.resources.ResourceHelper
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.syvalix.timepass.R
import app.flows.AppSingleton
import com.syvalix.timepass.app.utils.BaseViewModel
import com.syvalix.timepass.databinding.ActivityMainBinding
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import svg.coroutines.SvgRepository

/**
 * The activity that SplashActivity hands over to. Every screen is a fragment in
 * R.id.fragment_container; the splash is drawn over it until it removes itself. The helpers of
 * app/payments that take this activity are created and started here, and read and write the
 * members below.
 */
@AndroidEntryPoint
class MainActivity : MainActivityComponentBase(), PaymentResultListener {
    @Inject
    lateinit var mixpanelApi: MixpanelAPI

    /**
     * Receives the in-app update events that trackAppUpdateEvent builds.
     */
    @Inject
    lateinit var analyticsService: AnalyticsSink

    @Inject
    lateinit var timepassPreferences: TimepassPreferences

    /**
     * Answers the login check in requireLogin and supplies the social id passed to AppSingleton at
     * start.
     */
    @Inject
    lateinit var sharedPrefsService: SharedPrefsService

    /**
     * Its message flow drives the toasts in showRepositoryMessages.
     */
    @Inject
    lateinit var contentRepository: SvgRepository

    /**
     * Performs every screen change in this class; onCreate, the link routes and the login gates
     * all call it.
     */
    @Inject
    lateinit var navigationProvider: NavigationProviderImpl

    @Inject
    lateinit var resourceHelper: ResourceHelper

    /** Activity-scoped, so every fragment's activityViewModels() gets this same one. */
    val baseViewModel: BaseViewModel by viewModels()

    /** Read by TaskCompleteListener once a fetch completes. */
    lateinit var remoteConfig: FirebaseRemoteConfig

    /**
     * Remote Config's show_login_screen_on_app_start: a logged-out user is asked to log in once
     * the splash has played.
     */
    @JvmField
    var networkCheckEnabled = false

    val logTag = "MainActivity"

    /** The AppUpdateType the version check asked for; InAppUpdateObserver starts that flow. */
    var updateType = AppUpdateType.FLEXIBLE

    /**
     * Set in onCreate before its listener is registered; onDestroy and showUpdateSnackbar expect
     * it to be set already.
     */
    lateinit var appUpdateManager: AppUpdateManager

    /** Play's update screen; its outcome shows in the next update check, so nothing is done here. */
    val appUpdateLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {}

    /** Set once an AppsFlyer link has opened, so its deferred copy is not opened again. */
    var deepLinkHandled = false

    var appsFlyerDeepLinkJob: Job? = null

    /**
     * The running dynamic-link lookup. openLink cancels it before starting another, so a pending
     * earlier lookup is dropped.
     */
    var dynamicLinkJob: Job? = null

    var isFullScreenLoginSetUp = false

    /** The Razorpay order whose checkout is open. */
    var pendingOrder: RazorPayOrder? = null

    /** The Google Play order whose purchase flow is running; its result is matched to it. */
    var paymentHandler: GooglePlayOrder? = null

    /**
     * Null until onCreate calls connectBillingClient, and replaced on each later call.
     */
    var billingClient: BillingClient? = null

    /** Follows the device's network while this activity lives. */
    private val networkCallback = NetworkChangeCallback(this)

    /** Follows the progress of an in-app update while this activity lives. */
    private val installStateListener = InstallStateListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be in place before the navigation calls below put fragments into its
        // containers.
        setContentView(ActivityMainBinding.inflate(layoutInflater).root)
        // A recreated activity gets its fragments back from the fragment manager.
        if (savedInstanceState == null) {
            // Home opens first, then the placeholder in its own splash container. Doing either
            // again after recreation would add copies next to the restored fragments.
            navigationProvider.openHome()
            navigationProvider.showPlaceholderFragment(R.id.splash_container)
        }
        // Must be assigned before fetchRemoteConfig and TaskCompleteListener use it.
        remoteConfig = FirebaseRemoteConfig.getInstance()
        fetchRemoteConfig()
        // Both observers are bound to this activity's lifecycle, so they stop with it and
        // onDestroy does not need to remove them.
        baseViewModel.languageChangeEvent.observe(this, LiveDataObserverAdapter(LanguageChangeObserver(this)))
        baseViewModel.appVersionState.observe(this, Observer(AppUpdateChecker(this)::invoke))
        // Registered here and unregistered in onDestroy. When no ConnectivityManager is available,
        // both steps are skipped.
        getSystemService(ConnectivityManager::class.java)?.registerDefaultNetworkCallback(networkCallback)
        // Purchases: the stores' orders from BaseViewModel start a Play purchase or a Razorpay
        // checkout, with the user's phone number to prefill it.
        connectBillingClient()
        // Each of these coroutines runs in lifecycleScope, so it is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch { registerGooglePlayPaymentCoroutine(this@MainActivity) }
        // The key loader and the order handler receive this one holder, so whatever one writes
        // into element, the other reads.
        val phoneNumber = Ref.ObjectRef<String>().apply { element = "" }
        lifecycleScope.launch { RazorPayKeyLoader(this@MainActivity, phoneNumber).load() }
        lifecycleScope.launch { RazorPayOrderHandler(this@MainActivity, phoneNumber, Checkout()).handle() }
        // Each store request from the view model opens the plan screen with that request's data.
        lifecycleScope.launch { baseViewModel.storeRequests.collect { navigationProvider.showObroTorFragment(data = it) } }
        // The manager must exist before the listener registration and the update-info query below
        // use it.
        appUpdateManager = AppUpdateManagerFactory.create(this)
        appUpdateManager.registerListener(installStateListener)
        // The update info arrives asynchronously. On success it goes to InAppUpdateObserver; a
        // failed query gets no handling here.
        appUpdateManager.appUpdateInfo.addOnSuccessListener(FunctionSuccessListener(0, InAppUpdateObserver(this)))
        AppsFlyerLib.getInstance().subscribeForDeepLink(DeepLinkHandler(this))
        // Only the launch intent of a fresh start is opened; after recreation, the same intent
        // would otherwise route its link a second time.
        if (savedInstanceState == null) {
            openLink(intent)
        }
        // media: the Plotline SDK starts with the app, for the signed-in user (a guest has no id)
        AppSingleton.initialize(this, getString(R.string.plotline_api_key), sharedPrefsService.socialId)
        showRepositoryMessages()
    }

    /**
     * A running activity receives later links here rather than in onCreate, and they go through
     * the same openLink path.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        openLink(intent)
    }

    /**
     * The link this activity was opened with, if any: Firebase resolves a dynamic link to the
     * link it stands for; a link it does not know is its own route.
     */
    private fun openLink(intent: Intent) {
        // An intent without data carries no link, so nothing is cancelled or started.
        val link = intent.data ?: return
        // Cancelling first means that when two links arrive close together, only the lookup for
        // the later one goes on.
        dynamicLinkJob?.cancel()
        dynamicLinkJob = lifecycleScope.launch {
            DynamicLinkHandler(this@MainActivity, FirebaseDynamicLinks.getInstance().getDynamicLink(intent), link.toString()).handle()
        }
    }

    /** An AppsFlyer link, routed once the app is ready. */
    suspend fun openDeepLink(deepLink: DeepLink) {
        // Each link gets a new handler, so no routing state carries over from one link to the
        // next.
        AppsFlyerDeeplinkHandler(this, deepLink).handle()
    }

    /**
     * Opens the screen of a link's destination. A game link names only the game's slug: the game
     * is fetched first, and the destination with it is the route state that the login prompt
     * reads. A premium game opens only through its purchase check (checkPurchaseStatus, with the
     * store part), so until then its link opens nothing.
     */
    suspend fun handleNavigationAction(route: DeepLinkDestination?) {
        // Each branch either navigates at once or first fetches the object the link names. A fetch
        // that yields null ends the branch without navigating.
        when (route) {
            is DeepLinkDestination.Game -> {
                // A link that carries the game object uses it; otherwise the game is fetched by
                // slug. A link with a slug and no game becomes Game(fetched game or null, same
                // slug, same room id).
                val destination = DeepLinkDestination.Game(route.game ?: baseViewModel.getGameBySlug(route.slug), route.slug, route.roomId)
                // The route state is published even when the fetch found no game. Readers of
                // routeState then see the destination with a null game, and in that case nothing
                // opens below.
                baseViewModel.routeState.value = UiState.SuccessState(destination)
                val game = destination.game ?: return
                // A non-null accessReason leaves the game closed and waiting for the purchase
                // check. Null opens the game screen at once, with the game's JSON and the room id.
                if (destination.accessReason() == null) {
                    navigationProvider.showGameFragment(
                        R.id.fragment_container,
                        hashMapOf("gameJsonObject" to Gson().toJson(game), "gameFrom" to "Deep Link", "SEGMENT_NAME" to "Deep Link", "roomId" to destination.roomId),
                    )
                }
            }
            DeepLinkDestination.CoinTransactionsList -> navigationProvider.navigateToCoins()
            DeepLinkDestination.PlanListing -> navigationProvider.openDialogFragment()
            DeepLinkDestination.Search -> navigationProvider.showSearchFragment()
            is DeepLinkDestination.PaymentsHistory -> navigationProvider.openListFragment()
            is DeepLinkDestination.Profile -> navigationProvider.openSocialScreen(route.socialId)
            DeepLinkDestination.PendingFriendRequests -> navigationProvider.showFriendRequestsFragment()
            DeepLinkDestination.Notifications -> navigationProvider.openExtrasFragment(hashMapOf())
            // memelinks: the people who liked a meme game
            is DeepLinkDestination.DorreRaLike -> navigationProvider.showFeatureDialog(hashMapOf("MEME_GAME_UUID" to route.id))
            // memes: a shared meme game opens as the Memes tab opens one (BelbeZoFragment.onDorreRaSelected)
            is DeepLinkDestination.DorreRa -> baseViewModel.getDorreRaByUuid(route.id)?.let { app.belbezo.ui.splitMeme(it) }?.let { (game, assets) ->
                baseViewModel.updateDorreRaHistory(route.id)
                // Opened with both the game and its meme assets as JSON and with the meme flag
                // set, unlike the plain game route above.
                navigationProvider.showGameFragment(R.id.fragment_container, hashMapOf("gameJsonObject" to Gson().toJson(game),
                    "memeAssetsJsonObject" to Gson().toJson(assets), "gameFrom" to "Deep Link", "SEGMENT_NAME" to "Deep Link", "is_meme_game" to true))
            }
            DeepLinkDestination.Streaks -> navigationProvider.navigateToStreaks()
            // The Friends tab, as the tab bar selects it (HomeFragment.onTabClick); a reel's link opens
            // the recommended reels over the tabs (ShowGameReelFragment), at its game's reel if they hold it.
            DeepLinkDestination.Friends -> baseViewModel.setSuggestedIndex(MenuTabProvider.tabs.indexOfFirst { it.name == "Friends" })
            is DeepLinkDestination.Reels -> navigationProvider.runWhenForeground(ShowGameReelFragment(navigationProvider, hashMapOf("gameId" to route.gameId)))
            // A game's leaderboard sheet, as the game screen opens it (GameFragment.onLeaderboardClick).
            is DeepLinkDestination.Leaderboard -> baseViewModel.getGameByUUID(route.gameId, baseViewModel.appLanguage)
                ?.let { navigationProvider.openGameScreen(it.uuid.orEmpty(), it.name.orEmpty(), it.deeplink.orEmpty()) }
            // A challenge by its id, as its notification opens it (ChallengeOpenCoroutine).
            is DeepLinkDestination.Challenge -> baseViewModel.getChallenge(route.challengeId)?.let { navigationProvider.openChallengeStateScreen(it) }
            // The membership status, as the profile's membership row opens it.
            DeepLinkDestination.MembershipPage -> navigationProvider.openOnlineScreen()
            // A tournament by its id, as TournamentClickCoroutine opens it: an ended one at its leaderboard.
            is DeepLinkDestination.Tournament -> baseViewModel.getTournamentById(route.id)?.let { t ->
                val data = hashMapOf<String, Any?>("tournamentJsonObject" to Gson().toJson(t))
                // The tournament counts as finished only when getRemainingTime returns exactly
                // "Ended". A null end date gives null, which differs from "Ended", so such a
                // tournament opens live. Otherwise the leaderboard gets the tournament JSON plus
                // the game id, game name and past-tournament flag.
                if (t.endDate?.let { TimeUtils.getRemainingTime(it) } != "Ended") navigationProvider.openLiveTournament(data)
                else navigationProvider.showTournamentLeaderboard(HashMap(data + mapOf("gameId" to t.game?.gameId.orEmpty(),
                    "gameName" to t.game?.gameName.orEmpty(), "IS_PAST_TOURNAMENT" to true)))
            }
            // A null destination opens nothing.
            null -> Unit
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registrations made in onCreate, so neither the callback nor the listener
        // keeps this destroyed activity reachable.
        getSystemService(ConnectivityManager::class.java)?.unregisterNetworkCallback(networkCallback)
        appUpdateManager.unregisterListener(installStateListener)
    }

    /** Tracks a step of an in-app update: its type (IMMEDIATE or FLEXIBLE) and what happened. */
    fun trackAppUpdateEvent(updateType: String, status: String) {
        // One event name with two fixed property keys, so each update step is told apart only by
        // its property values.
        analyticsService.trackEvent(
            "In App Update",
            eventProperties = hashMapOf("UPDATE_TYPE" to updateType, "UPDATE_STATUS" to status),
        )
    }

    /** A flexible update has downloaded: the user restarts into it from here. */
    fun showUpdateSnackbar() {
        // The snackbar is indefinite, so the prompt stays until the user acts. RESTART asks Play
        // to install the downloaded update, which restarts the app. requireViewById throws if the
        // container is missing.
        Snackbar.make(ActivityCompat.requireViewById<View>(this, R.id.fragment_container), "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE)
            .setAction("RESTART") { appUpdateManager.completeUpdate() }
            .show()
    }

    /**
     * A new Play Billing client, whose purchase results go to PurchasesUpdatedHandler; each
     * purchase connects it with its own BillingSetupListener.
     */
    fun connectBillingClient() {
        // Every purchase update, whatever its result code or list, starts a new
        // PurchasesUpdatedHandler coroutine, which is given only this activity.
        billingClient = BillingClient.newBuilder(this)
            .setListener { _, _ -> lifecycleScope.launch { PurchasesUpdatedHandler(this@MainActivity).handle() } }
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
    }

    /**
     * How the Razorpay checkout of [pendingOrder] ended. Either way the server's transaction status
     * decides the result, as for a Play purchase (PurchasesUpdatedHandler).
     */
    override fun onPaymentSuccess(razorpayPaymentId: String?) = onRazorPayResult()

    override fun onPaymentError(code: Int, response: String?) = onRazorPayResult()

    private fun onRazorPayResult() {
        // The order is taken and cleared at once, so a second callback for the same checkout finds
        // null and does nothing.
        val order = pendingOrder ?: return
        pendingOrder = null
        lifecycleScope.launch {
            // A null status from the server leads to a null PaymentData2, which
            // handlePaymentResult receives as it is.
            val result = baseViewModel.checkPaymentStatus(order.transactionId)
            baseViewModel.handlePaymentResult(result?.let { PaymentData2(order.orderType!!, it) })
        }
    }

    /**
     * Applies the language to this process the way SplashActivity does at start, so the activity
     * that LanguageChangeObserver starts next inflates in it.
     */
    fun setAppLocale(languageCode: String) {
        // For example, "hi" sets both the JVM default locale and this Resources' configuration to
        // Hindi, which affects resources loaded afterwards.
        val locale = Locale(languageCode)
        Locale.setDefault(locale)
        val resources: Resources = resources
        val configuration: Configuration = resources.configuration
        configuration.setLocale(locale)
        // updateConfiguration changes these Resources in place rather than returning a new
        // context.
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    /**
     * The login gate of every action that needs an account: a logged-in user gets [action] at
     * once; anyone else gets the sign-in screen, headed by [promptText], and [action] once a
     * sign-in succeeds while [lifecycleOwner] lives. [screenName], [actionText] and [gameMode]
     * tell the sign-in screen's analytics where the user came from.
     */
    fun requireLogin(
        lifecycleOwner: LifecycleOwner,
        promptText: String,
        screenName: String,
        actionText: String,
        gameMode: String? = null,
        action: () -> Unit,
    ) {
        // The login check happens once, at call time. A logged-in user never sees the screen, and
        // no observer is registered.
        if (sharedPrefsService.isLoggedIn()) {
            action()
            return
        }
        // The observer is registered before the screen is shown, so a sign-in that finishes on
        // that screen is not missed.
        awaitLogin(lifecycleOwner, action)
        // gameMode reaches the login screen as its gameId.
        navigationProvider.showLoginScreen(screenSource = screenName, segmentName = actionText, errorMessage = promptText, gameId = gameMode)
    }

    /** [requireLogin] as most screens call it: without a game mode. */
    fun requireLoginThen(
        fragmentLifecycleOwner: LifecycleOwner,
        reason: String = "",
        openedFrom: String,
        loginFor: String,
        onLoginSuccess: () -> Unit,
    ) = requireLogin(fragmentLifecycleOwner, reason, openedFrom, loginFor, null, onLoginSuccess)

    /** [requireLoginThen] under the name the home and leaderboard screens call it by. */
    fun showLoginPrompt(lifecycleOwner: LifecycleOwner, promptText: String, screenName: String, actionText: String, onLoggedIn: () -> Unit) =
        requireLoginThen(lifecycleOwner, promptText, screenName, actionText, onLoggedIn)

    /**
     * The sign-in screen a logged-out user sees after the splash, when the app was opened by a link
     * to a premium game: it says why ([fullScreenMessage]), and [deepLinkAction] opens the game
     * once the user has signed in.
     */
    fun showFullScreenLogin(
        callBackContext: LifecycleOwner,
        fullScreenMessage: String,
        screenName: String,
        segmentName: String,
        deepLinkAction: () -> Unit,
    ) {
        // Unlike requireLogin, this does not check for an existing sign-in, and it marks the
        // screen as the splash login.
        awaitLogin(callBackContext, deepLinkAction)
        navigationProvider.showLoginScreen(isSplashLogin = true, screenSource = screenName, segmentName = segmentName, errorMessage = fullScreenMessage)
    }

    /**
     * Runs [action] on the next successful sign-in while [owner] lives. The state is cleared first:
     * it still holds the true of an earlier sign-in, which would run [action] at once.
     */
    private fun awaitLogin(owner: LifecycleOwner, action: () -> Unit) {
        baseViewModel.loginSuccessState.value = false
        // ActionOnChangeObserver receives the view model and owner as well as the action. LiveData
        // removes the observation when the owner is destroyed.
        baseViewModel.loginSuccessState.observe(owner, ActionOnChangeObserver(LoggedInActionWrapper(action), baseViewModel, owner))
    }

    /** What a login gate runs once the user has signed in. */
    class LoggedInActionWrapper(private val action: () -> Unit) : () -> Unit {
        override fun invoke() = action()
    }

    // play: the messages that the repository keeps (SvgRepository.setMessage, e.g. a refused OTP).
    /** Shows each message the repository is given as a toast, then clears it so that the same one shows again. */
    private fun showRepositoryMessages() {
        // Collected in lifecycleScope, so the toasts stop when the activity is destroyed.
        lifecycleScope.launch {
            contentRepository.observeMessage().collect { message ->
                if (message.isEmpty()) return@collect
                Toast.makeText(this@MainActivity, message, Toast.LENGTH_SHORT).show()
                contentRepository.clearMessage()
            }
        }
    }

    // memeeditor: Remote Config, fetched and activated at each start; TaskCompleteListener applies
    // its values. The home screen is built before they arrive, so when they turn the Memes tab on
    // or off, the home screen (if nothing is open over it) is built again with the tabs they give.
    @Suppress("UNCHECKED_CAST")
    private fun fetchRemoteConfig() {
        // The cast changes only the listener's generic type, which is erased at run time.
        remoteConfig.fetchAndActivate().addOnCompleteListener(TaskCompleteListener(this, 0) as OnCompleteListener<Boolean>)
        lifecycleScope.launch {
            // drop(1) skips the first emission, so only later changes to the tabs can rebuild
            // home.
            MenuTabProvider.tabsFlow.drop(1).collect {
                val home = HomeFragment::class.java.name
                // Rebuilds only when the back stack is exactly the single home entry: with a stack
                // of [Home] it pops and reopens home, while a stack of [Home, Search], or an empty
                // one, is left alone.
                if (supportFragmentManager.backStackEntryCount == 1 && supportFragmentManager.getBackStackEntryAt(0).name == home) {
                    supportFragmentManager.popBackStack()
                    navigationProvider.openHome()
                }
            }
        }
    }

    /**
     * Static entry points for callers that have no MainActivity-typed Kotlin reference; both
     * forward to the instance requireLoginThen. In showPremiumRequired, the title becomes the
     * sign-in prompt.
     */
    companion object {
        /** [requireLoginThen] in the static form that Java callers and some Kotlin ones use. */
        @JvmStatic
        fun requireLoginThen(
            activity: MainActivity,
            lifecycleOwner: LifecycleOwner,
            reason: String,
            openedFrom: String,
            loginFor: String,
            onLoggedIn: () -> Unit,
            @Suppress("UNUSED_PARAMETER") defaultsMask: Int = 0,
        ) = activity.requireLoginThen(lifecycleOwner, reason, openedFrom, loginFor, onLoggedIn)

        /**
         * The login gate of a premium game, for callers that hold the host as a FragmentActivity;
         * outside MainActivity nothing happens.
         */
        @JvmStatic
        fun showPremiumRequired(
            activity: FragmentActivity,
            lifecycleOwner: LifecycleOwner,
            title: String,
            openedFrom: String,
            loginFor: String,
            onLoggedIn: () -> Unit,
        ) {
            (activity as? MainActivity)?.requireLoginThen(lifecycleOwner, title, openedFrom, loginFor, onLoggedIn)
        }

        /** Avatar images that stand for other players where the real ones are not loaded. */
        @JvmField
        val splashImageUrls: List<String> = listOf("https://media.example/images/deyoucuxcu.webp")
    }
}
