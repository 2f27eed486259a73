package com.syvalix.timepass.app.ui.fragment.webview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.events.OneShotEvent
import com.syvalix.timepass.api.responses.rewards.BuyVoiceChat
import network.ApiResult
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

    val voiceChatState = MutableLiveData(false)

    var isLandscape = false

    fun setChances(count: Int) {
        chances.value = count
    }

    // coins: the voice chat purchase of the consume-coins sheet (job 13)
    /** The outcome of buying voice chat (BuyVoiceChatCoroutine), once per purchase. */
    val buyVoiceChatResult = MutableLiveData<OneShotEvent<ApiResult<BuyVoiceChat>>>()

    /** Whether voice chat is bought for this game, so the game may start with it. */
    var isReady = false
}
