package app.webview

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.ads.AnalyticsSink
import app.events.GameWebBridge
import app.events.GameWebViewClient
import app.leaderboard2.InGameLeaderboardSheet
import app.theme.tokens.TimepassDefaults
import app.ui.compose.UiState
import app.navigation.NavigationProviderImpl
import app.preferences.SharedPrefsService
import app.preferences.TimepassPreferences
import app.resources.ResourceHelper
import com.danikula.videocache.HttpProxyCacheServer
import com.google.gson.Gson
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.api.responses.challenges.Challenge
import com.syvalix.timepass.app.ui.compose.components.leaderboard.InGameLeaderboardViewModel
import com.syvalix.timepass.app.ui.fragment.webview.WebViewViewModel
import com.syvalix.timepass.app.utils.BaseViewModel
import com.syvalix.timepass.databinding.FragmentGameBinding
import fileutils.getVersionDir
import com.syvalix.timepass.MainApplication
import javax.inject.Inject
import svg.coroutines.SvgRepository

/**
 * The game screen: a web view that plays one web game, online from the game's url or, once the
 * game is downloaded, from the app's local file server. The page talks to the app through
 * GameWebBridge (registered as window.Android), and back asks before leaving
 * through the exit dialog (GameDialogFragment).
 * Opened by NavigationProviderImpl.showGameFragment with the game as JSON under "gameJsonObject".
 */
class GameFragment : HiltInjectableFragment() {
    @Inject
    lateinit var contentRepository: SvgRepository

    @Inject
    lateinit var videoCache: HttpProxyCacheServer

    @Inject
    lateinit var mixpanelApi: MixpanelAPI

    @Inject
    lateinit var sharedPrefsService: SharedPrefsService

    @Inject
    lateinit var analytics: AnalyticsSink

    @Inject
    lateinit var navigationProvider: NavigationProviderImpl

    @Inject
    lateinit var resourceHelper: ResourceHelper

    @Inject
    lateinit var timepassPreferences: TimepassPreferences

    val baseViewModel: BaseViewModel by activityViewModels()
    val webViewModel: WebViewViewModel by viewModels()
    val leaderboardViewModel: InGameLeaderboardViewModel by viewModels()

    lateinit var binding: FragmentGameBinding

    var game: Game? = null
    @JvmField var gameId: String? = null
    @JvmField var gameName: String? = null
    var gameUrl: String? = null
    var deeplink: String? = null
    var gameImage: String? = null
    var orientation: String? = null
    var mediaType: String? = null
    var videoUrl: String? = null
    var isMultiplayer: Boolean? = null
    var isChallengeMode: Boolean = false
    var tournamentId: String? = null
    var tournamentMode: Boolean? = null
    var gameFrom: String = ""
    var playerName: String? = null

    /** A meme game (opened with "is_meme_game") is liked; any other game is saved. */
    var isDorreRa = false
    var segmentName: String = ""

    /** Set by OnResumeSetup after the first page load has run its one-time setup. */
    var hasInitialized = false

    // Remote Config's show_how_to_play_video and pip_game_video_play_count_on_game_open; the
    // defaults hold while it is not fetched.
    var isVideoTutorialEnabled = false
    var syncInterval = 0

    var timeLeft = 0

    var webView: android.webkit.WebView? = null

    /** Whether the in-game menu (ShareMenuContent) is open, and whether the game is liked or saved. */
    val menuVisible = mutableStateOf(false)
    val isLiked = mutableStateOf(false)

    /** Whether the in-game leaderboard sheet (the game's top three and the player's rank) shows over the game. */
    val leaderboardVisible = mutableStateOf(false)

    /** Back asks first (the exit dialog); its Exit presses back again, which leaves the game. */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = handleBackPressed()
    }

    // Callers use both forms, the properties and these getters; the JVM names keep them apart.
    @JvmName("bindingOf")
    fun getBinding() = binding
    @JvmName("baseViewModelOf")
    fun getBaseViewModel() = baseViewModel
    @JvmName("webViewModelOf")
    fun getWebViewModel() = webViewModel
    @JvmName("leaderboardViewModelOf")
    fun getLeaderboardViewModel() = leaderboardViewModel
    fun getSharedPrefs() = sharedPrefsService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        args?.getString("gameJsonObject")?.let { game = Gson().fromJson(it, Game::class.java) }
        gameId = game?.uuid ?: args?.getString("gameId")
        gameName = game?.name ?: args?.getString("MEME_GAME_NAME")
        gameUrl = game?.url
        deeplink = game?.deeplink
        gameImage = game?.property?.thumbnail
        // The backend writes orientations in lower case; the screen compares them in upper case.
        orientation = game?.orientation?.uppercase()
        videoUrl = game?.property?.video
        mediaType = if (videoUrl.isNullOrBlank()) null else "video"
        isMultiplayer = game?.multiplayer
        isChallengeMode = args?.getBoolean("CHALLENGE_MODE") ?: false
        gameFrom = args?.getString("gameFrom").orEmpty()
        segmentName = args?.getString("SEGMENT_NAME").orEmpty()
        isDorreRa = args?.getBoolean("is_meme_game") ?: false
        isLiked.value = game?.favorite == true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentGameBinding.inflate(inflater, container, false)
        webView = binding.webView
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        if (orientation == "LANDSCAPE") {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
        viewLifecycleOwner.lifecycleScope.launch {
            webViewModel.loadingState.collect(HideProgressOnFalse(this@GameFragment))
        }
        val webView = binding.webView
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.mediaPlaybackRequiresUserGesture = false
        webView.webViewClient = GameWebViewClient(gameName.orEmpty(), analytics, OnResumeSetup(this))
        // The page calls the app as window.Android (the bridge keeps the coin and ad switches
        // but reads neither).
        webView.addJavascriptInterface(
            GameWebBridge(requireContext(), requireActivity(), this, analytics, gameName.orEmpty(), gameId.orEmpty(),
                true, true, baseViewModel.isPlanActive, webView, tournamentId),
            "Android"
        )
        webView.loadUrl(playUrl())
        binding.controlsView.setContent {
            TimepassDefaults.TimepassTheme {
                Column {
                    IconButton(onClick = { menuVisible.value = !menuVisible.value }) {
                        Icon(Icons.Filled.Menu, contentDescription = "Menu")
                    }
                    AnimatedVisibility(visible = menuVisible.value) {
                        ShareMenuContent(this@GameFragment, { menuVisible.value = false }, { menuVisible.value = false; onLeaderboardClick() },
                            mutableStateOf(gameName.orEmpty()), mutableStateOf(playerName.orEmpty()), isLiked)
                    }
                }
                if (leaderboardVisible.value) {
                    InGameLeaderboardSheet(
                        onDismissRequest = { leaderboardVisible.value = false },
                        top3State = leaderboardViewModel.top3Flow.collectAsState().value ?: UiState.LoadingState(),
                        onTop3RetryClick = LeaderboardFetchAction(this),
                        userRankState = leaderboardViewModel.userRankFlow.collectAsState().value ?: UiState.LoadingState(),
                        onUserRankRetry = { leaderboardViewModel.getUserRank(gameId.orEmpty(), tournamentId.orEmpty()) },
                    )
                }
            }
        }
    }

    /**
     * A downloaded game (its version folder under the app's downloads) plays from the local file
     * server, which is started when it is not running; any other game plays from its url.
     */
    fun playUrl(): String {
        val game = game ?: return gameUrl.orEmpty()
        val uuid = game.uuid
        val version = game.version
        val application = requireActivity().application as MainApplication
        if (uuid != null && version != null && application.getVersionDir(uuid, version).isDirectory) {
            if (!contentRepository.getLocalServer().isAlive) {
                contentRepository.restartFileServer()
            }
            return contentRepository.getServerUrl() + "/" + uuid + "/" + version + "/index.html"
        }
        return gameUrl.orEmpty()
    }

    /** The page told that a round started (GameWebBridge.gameStarted). */
    fun startTimer() {
        analytics.trackEvent("Game Started", eventProperties = gameParams())
    }

    /** The page told that the round is over (GameWebBridge.gameOver). */
    fun finishGame() {
        analytics.trackEvent("Game Over", eventProperties = gameParams())
        if (isChallengeMode) postChallengeResult()
    }

    fun trackBackPress(event: String, value: String) {
        analytics.trackEvent(event, value, gameParams(), true, true, true, true, true)
    }

    fun trackHowToPlayShown(shown: Boolean) {
        analytics.trackEvent("How To Play Shown", eventProperties = gameParams().apply { put("SHOWN", shown) })
    }

    /**
     * The in-game leaderboard (GameWebBridge.showLeaderboard and the in-game menu): opens the sheet
     * over the game, which fetches the top three and the player's rank, or closes it.
     */
    fun onLeaderboardClick() = LeaderboardToggleLambda(this, leaderboardVisible).invoke()

    /** The menu's share: the game's name and link, through the share sheet the player picks an app from. */
    fun shareGameLink() {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "${gameName.orEmpty()} ${deeplink.orEmpty()}")
        startActivity(Intent.createChooser(send, null))
    }

    /** Likes a meme game once (the menu then shows it liked). */
    fun onLikeClicked() {
        isLiked.value = true
        lifecycleScope.launch { contentRepository.likeDorreRa(gameId.orEmpty(), true) }
    }

    /** Saves the game to the player's saved games, or takes it out again. */
    fun toggleSave() {
        isLiked.value = !isLiked.value
        baseViewModel.toggleFavorite(gameId.orEmpty(), isLiked.value)
    }

    /** Exit from the page (GameWebBridge.exitGame) or the menu: asks through the exit dialog. */
    fun showSimilarGamesSheet(event: String, value: String) {
        trackBackPress(event, value)
        handleBackPressed()
    }

    fun handleExitClick() = showSimilarGamesSheet("Game Exit Pressed", "game_exit_pressed")

    /**
     * The first back shows the exit dialog; a back while it shows (its Exit button) closes it
     * and leaves the game.
     */
    fun handleBackPressed() {
        val dialog = parentFragmentManager.findFragmentByTag(EXIT_DIALOG_TAG) as DialogFragment?
        if (dialog == null) {
            GameDialogFragment().show(parentFragmentManager, EXIT_DIALOG_TAG)
            return
        }
        dialog.dismiss()
        backPressedCallback.isEnabled = false
        parentFragmentManager.popBackStack()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        webView?.destroy()
        webView = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Games may turn the screen; the rest of the app is portrait.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }

    private fun gameParams(): HashMap<String, Any?> = hashMapOf(
        "GAME_NAME" to gameName.orEmpty(),
        "GAME_UUID" to gameId.orEmpty(),
        "GAME_FROM" to gameFrom,
        "SEGMENT_NAME" to segmentName
    )

    // challenges part: a challenge's game (CHALLENGE_MODE, the challenge under "CHALLENGE_DATA").

    /** The challenge this game is played for, in challenge mode. */
    val challenge: Challenge? by lazy { arguments?.getParcelable<Challenge>("CHALLENGE_DATA") }

    /**
     * After a round of a challenge's game (the page has posted its score): the challenge's result,
     * as the server now has it, goes back to the challenge's screen under "ChallengeResultRequestKey".
     */
    fun postChallengeResult() {
        val uuid = challenge?.uuid ?: return
        lifecycleScope.launch {
            val result = runCatching { baseViewModel.api.getChallengeResult(uuid).body() }.getOrNull() ?: return@launch
            ChallengeResultHandler(this@GameFragment)(result)
        }
    }

    companion object {
        /** The index a screen's lists start from; the game screen's Java helpers read it. */
        const val DEFAULT_INDEX = 0
        const val EXIT_DIALOG_TAG = "GameExitDialog"
    }
}
