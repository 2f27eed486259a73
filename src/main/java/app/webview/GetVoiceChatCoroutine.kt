/*
 * Requests the voice chat for a game id and posts a loading event, then the fetch outcome or an
 * error, to the view model's voice chat result as one-shot events. Because it uses postValue, it
 * can run off the main thread, but if several posts arrive before the main thread handles them,
 * observers see only the latest.
 */
package app.webview

import com.syvalix.timepass.app.ui.fragment.webview.WebViewViewModel
import app.events.OneShotEvent
import network.ApiResult
import network.safeApiCall
import repository.VoiceChatFetcher

suspend fun getVoiceChatCoroutine(model: WebViewViewModel, gameId: String) {
    model.voiceChatResult.postValue(OneShotEvent(ApiResult.Loading()))
    try {
        // The game id is sent as the chat id.
        val res = safeApiCall(
            VoiceChatFetcher(
                repository = model.repo,
                chatId = gameId
            )::fetch
        )
        try {
            model.voiceChatResult.postValue(OneShotEvent(res))
        } catch (e: Exception) {
            model.voiceChatResult.postValue(
                OneShotEvent(ApiResult.Error(e.message))
            )
        }
    } catch (e: Exception) {
        model.voiceChatResult.postValue(
            OneShotEvent(ApiResult.Error(e.message))
        )
    }
}
