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
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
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
import com.syvalix.timepass.R
import com.syvalix.timepass.app.ui.activity.MainActivity
import ui.tournament.ShareMenuItem
import javax.inject.Inject
import svg.coroutines.SvgRepository
// Rooms part
import android.widget.Toast
import app.events.DebouncedClickHandler
import app.events.OneShotEvent
import app.ui.lobby.GameModeBottomSheet
import app.ui.lobby.JoinWithCodeBottomSheet
import app.ui.lobby.LobbyBottomSheet
import app.ui.lobby.ObserverAdapter
import app.ui.lobby.SheetStateHolder
import coil.load
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.syvalix.timepass.api.models.DurationData
import com.syvalix.timepass.api.responses.multiplayer.request.LeaveRoomRequest
import com.syvalix.timepass.api.responses.multiplayer.response.AgoraTokenResponse
import com.syvalix.timepass.databinding.LoadingBinding
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmChannel
import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmClient
import kotlin.jvm.internal.Ref
import messaging.RtmChannelMemberWithAttributes
import network.ApiResult
// Voice part
import android.Manifest
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.core.content.ContextCompat
// Rooms part: the avatar picker and the lobby under other screens
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import app.ui.selection.AvatarSelectionRow
import binding.AvatarHolder
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine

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
    var playerName: String = ""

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
        // A tournament's game: its openers pass TOURNAMENT_MODE and the tournament's id.
        tournamentMode = args?.getBoolean("TOURNAMENT_MODE")
        tournamentId = args?.getString("TOURNAMENT_ID")
        gameFrom = args?.getString("gameFrom").orEmpty()
        segmentName = args?.getString("SEGMENT_NAME").orEmpty()
        isDorreRa = args?.getBoolean("is_meme_game") ?: false
        isLiked.value = game?.favorite == true
        // Each game opened is a play, kept on the device (its time and count) until the bulk
        // upload (BulkUploadFavouritePlayGameWorker) sends it to the server's recently played list.
        val playedId = gameId
        if (savedInstanceState == null && playedId != null) {
            baseViewModel.viewModelScope.launch {
                contentRepository.updateLastPlayedAt(playedId, java.time.Instant.now().toString()).collect {}
            }
        }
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
        // A multiplayer game asks first how to play it: a room's mode, or a code to join one; a
        // room's invite or link (its "roomId") asks only the name to join that room with.
        val invitedRoom = arguments?.getString("roomId").orEmpty()
        if (isMultiplayer == true && savedInstanceState == null) {
            if (invitedRoom.isEmpty()) showDurationPicker() else { roomCode = invitedRoom; showNameAndAvatarSheet(false) }
        }
        parentFragmentManager.addOnBackStackChangedListener(lobbyAside)
        binding.controlsView.setContent {
            TimepassDefaults.TimepassTheme {
                Column {
                    IconButton(onClick = { menuVisible.value = !menuVisible.value }) {
                        Icon(Icons.Filled.Menu, contentDescription = "Menu")
                    }
                    // The top-3 sheet's own button, under the menu's, as the game's controls place it.
                    IconButton(onClick = LeaderboardToggleLambda(this@GameFragment, leaderboardVisible)) {
                        Icon(Icons.Filled.Star, contentDescription = stringResource(R.string.tournament_leaderboard))
                    }
                    // voice: the game screen's mic, in a room of a game with voice chat
                    if (hasVoiceChat == true && baseViewModel.roomCodeState.collectAsState().value.isNotEmpty()) {
                        val micOn = webViewModel.voiceChatState.observeAsState(false).value
                        IconButton(onClick = GameScreenTitleAction(this@GameFragment)) {
                            Icon(painterResource(if (micOn) R.drawable.ic_blue_mic_on_24 else R.drawable.ic_red_mic_off_24),
                                contentDescription = "game-mic", tint = Color.Unspecified)
                        }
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
        // coins: a tournament round's result offers a paid retry
        if (arguments?.getBoolean("TOURNAMENT_MODE") == true) showTournamentResult()
    }

    /**
     * The retry sheet over a finished tournament round: the player's rank on the tournament's
     * board and "retry for the entry fee", which pays again and reopens the game (RetrySheetFragment).
     */
    private fun showTournamentResult() {
        val tournamentJson = arguments?.getString("tournamentJsonObject") ?: return
        val tournamentId = arguments?.getString("TOURNAMENT_ID").orEmpty()
        viewLifecycleOwner.lifecycleScope.launch {
            val rank = runCatching { baseViewModel.api.getUserRank(gameId.orEmpty(), tournamentId).body()?.data?.rank }.getOrNull() ?: 0
            navigationProvider.showTournamentRetrySheet(hashMapOf(
                "gameJsonObject" to arguments?.getString("gameJsonObject"),
                "tournamentJsonObject" to tournamentJson,
                "USER_RANK" to rank,
            ))
        }
    }

    fun trackBackPress(event: String, value: String) {
        analytics.trackEvent(event, value, gameParams(), true, true, true, true, true)
    }

    fun trackHowToPlayShown(shown: Boolean) {
        analytics.trackEvent("How To Play Shown", eventProperties = gameParams().apply { put("SHOWN", shown) })
    }

    /**
     * The game's full leaderboard (GameWebBridge.showLeaderboard and the in-game menu's Leaderboard):
     * weekly and all time, the player's rank and its share with the game's link. The top-3 sheet
     * has its own button in the controls (LeaderboardToggleLambda).
     */
    fun onLeaderboardClick() = navigationProvider.openGameScreen(gameId.orEmpty(), gameName.orEmpty(), deeplink.orEmpty())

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
     * and leaves the game. A tournament's game asks through the quit sheet, as GameWebBridge.exitGame does.
     */
    fun handleBackPressed() {
        if (tournamentMode == true) return navigationProvider.showTournamentGameExitSheet(hashMapOf("GameImage" to gameImage))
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
        parentFragmentManager.removeOnBackStackChangedListener(lobbyAside)
        leaveVoiceChannel()
        if (rtcEngine != null) {
            rtcEngine = null
            RtcEngine.destroy()
        }
        webView?.destroy()
        webView = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Messaging is logged in once per room, not per view, so it ends with the screen itself.
        if (this::rtmClient.isInitialized) rtmClient.logout(null)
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

    // play: the in-game menu's items of a meme game (report it, delete it) and the login gate of the report.
    /** What the menu (ShareMenuContent) adds for a meme game: its report and its delete. */
    @Composable
    fun memeGameMenuItems(): List<ShareMenuItem> = if (!isDorreRa) emptyList() else listOf(
        ShareMenuItem(icon = R.drawable.ic_info_24, label = stringResource(R.string.report_game), onClick = ReportClickAction(this), labelColor = null),
        ShareMenuItem(icon = R.drawable.ic_delete_24, label = stringResource(R.string.delete), onClick = DeleteClickAction(this), labelColor = null),
    )

    /**
     * The login gate of the menu's actions: [action] at once for a signed-in player; anyone else
     * gets the sign-in screen headed by [promptText], and [action] once signed in.
     */
    fun showLoginPrompt(promptText: String, screenName: String, gameMode: String?, action: () -> Unit) =
        (requireActivity() as MainActivity).requireLogin(viewLifecycleOwner, promptText, screenName, "Game Screen", gameMode, action)

    companion object {
        /** The index a screen's lists start from; the game screen's Java helpers read it. */
        const val DEFAULT_INDEX = 0
        const val EXIT_DIALOG_TAG = "GameExitDialog"

        // Voice part: the voice-chat check and its outcome.
        /**
         * The voice-chat check of this game (GetVoiceChatCoroutine), whose answer
         * VoiceChatResultHandler takes; once the coins sheet has sold voice chat, the check runs
         * again, so that the server says whether it is bought.
         */
        @JvmStatic
        fun observeWebViewState(fragment: GameFragment) = with(fragment) {
            if (!webViewModel.voiceChatResult.hasObservers()) {
                webViewModel.voiceChatResult.observe(viewLifecycleOwner, ObserverAdapter(VoiceChatResultHandler(this)))
                // A purchase made before (in another game) is not this check's.
                baseViewModel.purchaseState.value = false
                baseViewModel.purchaseState.observe(viewLifecycleOwner) { bought ->
                    if (bought == true) {
                        baseViewModel.purchaseState.value = false
                        webViewModel.getVoiceChat(gameId.orEmpty())
                    }
                }
            }
            webViewModel.getVoiceChat(gameId.orEmpty())
        }

        /** Voice chat is the player's in this game: they join the room's voice channel. */
        @JvmStatic
        fun onGameStarted(fragment: GameFragment) = fragment.joinVoiceChannel()

        // Rooms part: the room's analytics.
        /** Tells analytics that a room's game began with [players] players. */
        @JvmStatic
        fun sendStartGameRoomEvent(fragment: GameFragment, gameName: String, gameId: String, isGuest: Boolean, players: Int) {
            fragment.analytics.trackEvent("Start Game Room", eventProperties = hashMapOf("GAME_NAME" to gameName,
                "GAME_UUID" to gameId, "IS_GUEST" to isGuest, "PLAYERS" to players))
        }
    }

    // Rooms part: a multiplayer game's mode and name sheets, its room (the lobby,
    // joining with a code, kicking a player) on Agora RTM, and voice chat.

    /** The modes a room of this game may last (its multiplayer config's durations). */
    val durations: List<DurationData?>? get() = game?.multiplayerConfig?.durationData

    /** The chosen duration's id (CreateRoomPressedAction), sent when the room is created. */
    var duration = "quick"

    val gameMode: String get() = game?.multiplayerConfig?.supportedModes?.firstOrNull().orEmpty()
    val minPlayers: Int get() = game?.multiplayerConfig?.minPlayers ?: 2
    val maxPlayers: Int get() = game?.multiplayerConfig?.maxPlayers ?: 4

    /** The game's picture, as the room's sheets show it. */
    val thumbnailUrl: String? get() = gameImage

    /** The avatar the player shows in the room: their own. */
    var avatarUrl = ""

    /** The room this player is in (its code), whether they made it, and whether its game began. */
    @JvmField var roomCode = ""
    var isGameHost = false
    @JvmField var isGameStarted = false

    /** The text that shares the room (its link), from the backend. */
    var whatsAppMsg: String? = null

    /** The room's players as the lobby last listed them. */
    @JvmField var players: List<RtmChannelMemberWithAttributes> = emptyList()

    /** The player's name sheet while it shows. */
    var bottomSheetDialog: BottomSheetDialog? = null
    lateinit var multiplayerLobbySheetFragment: LobbyBottomSheet

    /** The room's messaging: this player's client and the room's channel. */
    lateinit var rtmClient: RtmClient
    lateinit var rtmChannel: RtmChannel

    /** The attributes each player publishes in the channel. */
    val userAttributeKeys = listOf("name", "uid", "avatar", "isMicMuted")

    /** The player in the room's channel: the backend names a room's participants by social id. */
    val agoraUserId: String get() = sharedPrefsService.socialId

    /** Runs the room sheets' button actions, dropping a repeat tap within 300 ms. */
    @JvmField val eventDispatcher = EventDispatcher()

    class EventDispatcher {
        private val debouncer = DebouncedClickHandler()

        fun dispatch(action: () -> Unit) = debouncer.handleEvent(action)
    }

    fun safeClick(action: () -> Unit) = eventDispatcher.dispatch(action)

    /** The mode sheet: a room's duration to create one with, or a code to join one. */
    fun showDurationPicker() {
        GameModeBottomSheet().show(childFragmentManager, GameModeBottomSheet::class.java.name)
    }

    /** The sheet that takes a room's code (JoinWithCodeBottomSheet); the code goes to [roomCode]. */
    fun showRatingDialog() {
        val sheet = JoinWithCodeBottomSheet()
        sheet.sessionStore = GameRoomBridge(this)
        sheet.show(childFragmentManager, JoinWithCodeBottomSheet::class.java.name)
    }

    /**
     * The sheet that asks the player's name before a room is created ([isCreate]) or joined: the
     * name saved last, else their profile's; its button saves it and sends the request.
     */
    fun showNameAndAvatarSheet(isCreate: Boolean) {
        val binding = LoadingBinding.inflate(layoutInflater)
        avatarUrl = baseViewModel.avatar.value
        binding.avatarIv.load(avatarUrl)
        binding.avatarIv.setOnClickListener { eventDispatcher.dispatch(ReturnToMenuAction(this)) }
        UsernameLoadedCallback(binding, this).invoke(baseViewModel.userName.value)
        binding.nameEditText.addTextChangedListener(UsernameTextWatcher(binding, this))
        binding.actionButton.setText(if (isCreate) R.string.create_room else R.string.join_room)
        binding.actionButton.setOnClickListener(NameAvatarClickListener(this, binding, isCreate))
        binding.backButton.setOnClickListener(OwnerClickListener(this, isCreate))
        bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.BaseBottomSheetDialog).apply {
            setContentView(binding.root)
            setCancelable(false)
            show()
        }
    }

    /**
     * The name sheet's avatar was tapped (ReturnToMenuAction): a sheet of the free avatars; the one
     * picked shows on the name sheet and is the avatar the player enters the room with (AvatarUpdater).
     */
    fun showAvatarPicker() {
        val holder = AvatarHolder(bottomSheetDialog?.findViewById<View>(R.id.avatarIv) ?: return)
        val picker = BottomSheetDialog(requireContext(), R.style.BaseBottomSheetDialog)
        picker.setContentView(ComposeView(requireContext()).apply {
            setContent {
                TimepassDefaults.TimepassTheme {
                    val avatars = baseViewModel.avatars.collectAsState().value.orEmpty()
                    AvatarSelectionRow(modifier = Modifier.padding(vertical = 24.dp), avatars = avatars,
                        selectedIndex = avatars.indexOf(avatarUrl), onItemSelect = {
                            AvatarUpdater(this@GameFragment, holder).onItemSelected(avatars[it])
                            picker.dismiss()
                        })
                }
            }
        })
        picker.show()
    }

    /**
     * While a screen stands over the game (the store that voice chat's "Buy coins" opens), the
     * lobby, a window of its own, steps aside; it shows again once the game is on top.
     */
    private val lobbyAside = FragmentManager.OnBackStackChangedListener {
        val top = parentFragmentManager.run { if (backStackEntryCount == 0) null else getBackStackEntryAt(backStackEntryCount - 1).name }
        if (isLobbyShown()) multiplayerLobbySheetFragment.dialog?.run { if (top == GameFragment::class.java.name) show() else hide() }
    }

    /**
     * Joins the room's channel once the room is made or joined: fetches the tokens for this
     * room, logs in to messaging, and joins (RtmChannelCreateCallback) with this player's
     * attributes, after which the lobby shows, or the game if it already began.
     */
    fun startAgoraSession(isGameStarted: Boolean, isHost: Boolean) {
        this.isGameStarted = isGameStarted
        val memberCount = Ref.IntRef()
        webViewModel.agoraTokenResult.observe(viewLifecycleOwner, ObserverAdapter { event: OneShotEvent<ApiResult<Pair<AgoraTokenResponse, AgoraTokenResponse>>> ->
            val result = event.getContentIfNotHandled()
            if (result is ApiResult.Success) {
                val rtmToken = result.data!!.first
                rtcToken = result.data!!.second
                rtmClient = RtmClient.createInstance(requireContext(), getString(R.string.agora_app_id), NoOpRtmClientListener())
                rtmClient.login(rtmToken.token, agoraUserId,
                    RtmChannelCreateCallback(this, rtmToken.channel ?: roomCode, memberCount, isHost, playerName, agoraUserId))
            } else if (result is ApiResult.Error) {
                Toast.makeText(requireContext(), result.message, Toast.LENGTH_SHORT).show()
            }
        })
        webViewModel.getAgoraTokens(gameId.orEmpty(), roomCode.toInt())
    }

    /** The channel's members, each with the attributes they published ([keys]). */
    fun fetchChannelMembers(channel: RtmChannel, client: RtmClient, keys: List<String>,
                            onMembers: (List<RtmChannelMemberWithAttributes>) -> Unit) {
        channel.getMembers(object : ResultCallback<List<RtmChannelMember>> {
            override fun onSuccess(members: List<RtmChannelMember>) {
                val results = ArrayList<RtmChannelMemberWithAttributes>()
                val pending = ArrayList(members)
                members.forEach { client.getUserAttributes(it.userId, MemberAttributesCallback(results, it, pending, onMembers)) }
            }

            override fun onFailure(errorInfo: ErrorInfo?) {
            }
        })
    }

    /** This player is in the channel with their attributes: the lobby lists the room's players. */
    fun showChannelMessage(userName: String, userId: String) {
        fetchChannelMembers(rtmChannel, rtmClient, userAttributeKeys, MemberAttributesPoster(this))
    }

    /** The first list of the room's players: the lobby opens on it, or the game if it began. */
    fun showChannelMembers(members: List<RtmChannelMemberWithAttributes>) {
        updateMemberList(members)
        if (isGameStarted) {
            binding.webView.loadUrl(roomGameUrl())
        } else if (!isLobbyShown()) {
            multiplayerLobbySheetFragment = LobbyBottomSheet(LobbyActionHandler(this, Ref.ObjectRef(), isGameHost))
            multiplayerLobbySheetFragment.show(childFragmentManager, LobbyBottomSheet::class.java.name)
        }
    }

    /** The room's players changed (someone joined or left): the lobby shows them. */
    fun updateMemberList(members: List<RtmChannelMemberWithAttributes>) {
        players = members.sortedBy { it.attributes["uid"] != agoraUserId }
        baseViewModel.setRoomParticipants(players)
        baseViewModel.isAdminState.value = isGameHost
        baseViewModel.roomCodeState.value = roomCode
    }

    /** The game's page for this room and player. */
    fun roomGameUrl() = "$gameUrl?roomId=$roomCode&playerId=$agoraUserId&show_ads=true"

    /** A meme game's page also takes the meme it plays. */
    fun appendMemeParams(url: String) = "$url&meme_uuid=${gameId.orEmpty()}"

    /**
     * The host started the game (LobbyActionHandler.onStartGame): once the backend has, the
     * other players are told and the game's page loads (GameStartHandler).
     */
    fun launchGame(gameName: String, roomId: String, isForceStart: Boolean, sheetState: SheetStateHolder?) {
        webViewModel.startGameResult.observe(viewLifecycleOwner, ObserverAdapter(GameStartHandler(this)))
    }

    /** Leaves the room: the backend drops the player, then they leave its channel (RoomStateHandler). */
    fun exitRoom() {
        webViewModel.leaveRoom(roomCode, LeaveRoomRequest(gameId.orEmpty()))
    }

    fun isLobbyShown() = this::multiplayerLobbySheetFragment.isInitialized && multiplayerLobbySheetFragment.isAdded

    /** Out of the room's channel and messaging; the player is in no room. */
    fun leaveChannel() {
        if (this::rtmClient.isInitialized) rtmClient.logout(null)
        leaveVoiceChannel()
        PlayingStateSetter(webViewModel)(false)
        roomCode = ""
        isGameHost = false
        isGameStarted = false
        updateMemberList(emptyList())
    }

    /**
     * The mic (the lobby's, or the game screen's). In the room's voice channel it mutes or unmutes
     * the player; else, once the microphone is allowed, the login gate (MicPermissionLambda, which
     * names [screen] to the sign-in's analytics) leads to the voice-chat check (observeWebViewState).
     */
    fun toggleMic(screen: String) {
        if (isVoiceJoined) {
            PlayingStateSetter(webViewModel)(webViewModel.voiceChatState.value != true)
            return
        }
        micScreen = screen
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            MicPermissionLambda(this, screen)()
        } else {
            micPermission.launch(Manifest.permission.RECORD_AUDIO)
        }
    }

    /** The lobby's info button: how a room works. */
    fun showInfo(title: String) {
        Toast.makeText(requireContext(), getString(R.string.lobby_info, title, minPlayers), Toast.LENGTH_LONG).show()
    }

    // Voice part: talking in the room's voice channel (Agora RTC), bought with coins.

    /** The room's voice token (the second of the room's tokens), once the room's channel is joined. */
    var rtcToken: AgoraTokenResponse? = null

    /** This player's voice engine, made when they first join the room's voice channel. */
    var rtcEngine: RtcEngine? = null

    /** Whether this player is in the room's voice channel, where the mic mutes and unmutes. */
    var isVoiceJoined = false

    /** The screen whose mic asked for the microphone. */
    private var micScreen = ""

    /** Whether the game lets a room's players talk (its multiplayer config). */
    val hasVoiceChat: Boolean? get() = game?.multiplayerConfig?.audioChatEnabled

    /** The preferences, under the name the mic's sign-in gate reads them by. */
    val sharedPrefs: SharedPrefsService
        @JvmName("sharedPrefsOf") get() = sharedPrefsService

    /** The game as its opener passed it, for the coins sheet that sells voice chat in it. */
    val gameJsonObject: String? get() = arguments?.getString("gameJsonObject")

    /** Asks for the microphone; once it is allowed, the mic goes on as if tapped again. */
    private val micPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) MicPermissionLambda(this, micScreen)()
    }

    /**
     * Joins the room's voice channel as this player; once in it, the mic is on and the engine
     * sends the microphone while the mic shows on (voiceChatState, which a page load turns off).
     */
    fun joinVoiceChannel() {
        val token = rtcToken ?: return
        val engine = rtcEngine ?: RtcEngine.create(requireContext(), getString(R.string.agora_app_id), object : IRtcEngineEventHandler() {
            override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
                // The engine calls back on its own thread.
                Handler(Looper.getMainLooper()).post {
                    if (view == null) return@post
                    isVoiceJoined = true
                    PlayingStateSetter(webViewModel)(true)
                    webViewModel.voiceChatState.observe(viewLifecycleOwner) { on -> rtcEngine?.muteLocalAudioStream(!on) }
                }
            }
        }).also { rtcEngine = it }
        engine.joinChannelWithUserAccount(token.token, token.channel ?: roomCode, agoraUserId)
    }

    /** Out of the voice channel: the room is left, or the game screen goes. */
    fun leaveVoiceChannel() {
        rtcEngine?.leaveChannel()
        isVoiceJoined = false
    }

    // The page's reload (RefreshAction).
    /** Loads the page that the web view shows again. */
    fun refresh() {
        webView?.reload()
    }
}
