package app.webview

import com.syvalix.timepass.app.ui.fragment.webview.WebViewViewModel
import app.events.OneShotEvent
import network.ApiResult
import network.safeApiCall
import repository.VoiceChatFetcher

/**
 * Posts Loading, then the fetched result; any exception from the call or from posting becomes an
 * Error event carrying its message.
 */
suspend fun getVoiceChatCoroutine(model: WebViewViewModel, gameId: String) {
    model.voiceChatResult.l(OneShotEvent(ApiResult.Loading()))
    try {
        val res = safeApiCall(
            VoiceChatFetcher(
                repo = model.repo,
                gameId = gameId
            )
        )
        try {
            model.voiceChatResult.l(OneShotEvent(res))
        } catch (e: Exception) {
            model.voiceChatResult.l(
                OneShotEvent(ApiResult.Error(e.message))
            )
        }
    } catch (e: Exception) {
        model.voiceChatResult.l(
            OneShotEvent(ApiResult.Error(e.message))
        )
    }
}
