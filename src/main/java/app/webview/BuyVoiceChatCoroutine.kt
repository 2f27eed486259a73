/*
 * Holds the view model and game id for one purchase; execute posts two values in order: a Loading
 * event, then safeApiCall's result once the request ends. Both are wrapped in OneShotEvent, so
 * each is taken once.
 */
package app.webview

import app.events.OneShotEvent
import com.syvalix.timepass.app.ui.fragment.webview.WebViewViewModel
import network.ApiResult
import network.safeApiCall

/**
 * Buys voice chat for the game [gameId] with coins and posts the outcome to the view model's
 * buyVoiceChatResult, after a Loading first.
 */
class BuyVoiceChatCoroutine(
    private val model: WebViewViewModel,
    private val gameId: String,
) {
    suspend fun execute() {
        model.buyVoiceChatResult.postValue(OneShotEvent(ApiResult.Loading()))
        model.buyVoiceChatResult.postValue(OneShotEvent(safeApiCall { model.api.buyVoiceChat(gameId) }))
    }
}
