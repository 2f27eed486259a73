/*
 * Holds the game screen's state and the room and voice-chat requests made from it. Each request
 * method launches on Dispatchers.IO and hands this view model to a helper, except startGame, which
 * calls safeApiCall directly. Their results therefore come from background threads into the
 * OneShotEvent-wrapped LiveData fields. startRoom and onRoomJoined only record the room id.
 * roomId, isReady and isLandscape are plain vars shared by those helpers and the screen.
 */
package com.syvalix.timepass.app.ui.fragment.webview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.OneShotEvent
import app.webview.GetAgoraTokensContinuation
import app.webview.getVoiceChatCoroutine
import app.webview.leaveRoomCoroutine
import com.syvalix.timepass.api.responses.multiplayer.request.LeaveRoomRequest
import com.syvalix.timepass.api.responses.multiplayer.request.StartGameRequest
import com.syvalix.timepass.api.responses.multiplayer.response.AgoraTokenResponse
import com.syvalix.timepass.api.responses.multiplayer.response.CreateRoomResponse
import com.syvalix.timepass.api.responses.multiplayer.response.JoinRoomResponse
import com.syvalix.timepass.api.responses.multiplayer.response.LeaveRoomResponse
import com.syvalix.timepass.api.responses.multiplayer.response.StartGameResponse
import com.syvalix.timepass.api.responses.rewards.GetVoiceChat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.ApiResult
import network.safeApiCall
import repository.GameStarter
import com.syvalix.timepass.api.responses.rewards.BuyVoiceChat
import kotlinx.coroutines.flow.MutableStateFlow
import app.ads.AnalyticsSink
import app.ads.TimepassApiService
import app.preferences.SharedPrefsService
import app.storage3.GameStorage
import repository.TimepassRepository
import svg.coroutines.SvgRepository

/**
 * The game screen's state (GameFragment and the sheets it opens): whether the page is still
 * loading, the chances the game reports, the voice-chat and orientation flags. Built by the
 * view-model component with the same repositories as ViewModelComponent's case for it.
 */
class WebViewViewModel(
    val repo: TimepassRepository,
    val svgRepository: SvgRepository,
    val gameRepository: GameStorage,
    val sharedPrefsService: SharedPrefsService,
    val analyticsService: AnalyticsSink,
    val api: TimepassApiService,
) : ViewModel() {
    /**
     * True until the page says it is ready (GameWebBridge.pageReady, which writes it from the
     * page's JavaScript thread, so it is a flow rather than LiveData).
     */
    val loadingState = MutableStateFlow(true)

    /** The chances the game reports left (GameWebBridge.chanceLeft); -1 until it reports. */
    val chances = MutableLiveData(-1)

    /**
     * Starts false, and none of this class's own methods change it.
     */
    val voiceChatState = MutableLiveData(false)

    /**
     * A plain var, not observable: readers see the value at the moment they read it, and a change
     * notifies nobody.
     */
    var isLandscape = false

    /**
     * Uses setValue, which LiveData allows only on the main thread.
     */
    fun setChances(count: Int) {
        chances.value = count
    }

    // Rooms part: a room's requests and their results, each delivered once.
    val createRoomResult = MutableLiveData<OneShotEvent<ApiResult<CreateRoomResponse>>>()
    /**
     * Like createRoomResult, each of these is filled once per request and read by the screen
     * through its OneShotEvent.
     */
    val joinRoomResult = MutableLiveData<OneShotEvent<ApiResult<JoinRoomResponse>>>()
    val leaveRoomResult = MutableLiveData<OneShotEvent<ApiResult<LeaveRoomResponse>>>()
    val startGameResult = MutableLiveData<OneShotEvent<ApiResult<StartGameResponse>>>()
    val agoraTokenResult = MutableLiveData<OneShotEvent<ApiResult<Pair<AgoraTokenResponse, AgoraTokenResponse>>>>()
    val voiceChatResult = MutableLiveData<OneShotEvent<ApiResult<GetVoiceChat>>>()

    /** The room this player is in, once it is made or joined. */
    var roomId = 0

    /** Whether voice chat is the player's (bought, or given) for this game. */
    var isReady = false

    /** The room was made (by this player, its host) for [gameId]. */
    fun startRoom(roomId: Int, gameId: String) {
        // Only the room id is kept; getAgoraTokens later receives the room id again as its own
        // argument.
        this.roomId = roomId
    }

    fun onRoomJoined(roomId: Int, gameId: String) {
        // Does the same as startRoom for a joined room, so the last id recorded by either method
        // wins.
        this.roomId = roomId
    }

    /** The tokens for the room [roomId] of the game [gameId] (the channel's name). */
    fun getAgoraTokens(gameId: String, roomId: Int) {
        // The continuation is built with the game, the room and this view model, whose fields it
        // can write, and is invoked at once on the IO thread.
        viewModelScope.launch(Dispatchers.IO) { GetAgoraTokensContinuation(gameId, roomId, this@WebViewViewModel)() }
    }

    /** The host starts the room [roomCode]'s game [request]. */
    fun startGame(roomCode: String, request: StartGameRequest) {
        viewModelScope.launch(Dispatchers.IO) {
            // safeApiCall wraps GameStarter.fetch, so a failed request becomes an ApiResult error
            // instead of a throw. postValue is needed because this runs on Dispatchers.IO.
            startGameResult.postValue(OneShotEvent(safeApiCall(GameStarter(repo, roomCode, request)::fetch)))
        }
    }

    fun leaveRoom(roomCode: String, request: LeaveRoomRequest) {
        // Runs on IO like the other room calls; leaveRoomCoroutine receives this view model
        // together with the room code and request.
        viewModelScope.launch(Dispatchers.IO) { leaveRoomCoroutine(this@WebViewViewModel, roomCode, request) }
    }

    fun getVoiceChat(gameId: String) {
        viewModelScope.launch(Dispatchers.IO) { getVoiceChatCoroutine(this@WebViewViewModel, gameId) }
    }

    // coins: the voice chat purchase of the consume-coins sheet
    /** The outcome of buying voice chat (BuyVoiceChatCoroutine), once per purchase. */
    val buyVoiceChatResult = MutableLiveData<OneShotEvent<ApiResult<BuyVoiceChat>>>()
}
