/*
 * Posts Loading, then the result as safeApiCall produces it; any exception that still escapes is
 * caught here and posted as an Error carrying its message, which may be null. Every post is
 * wrapped in OneShotEvent, so observers take each outcome once.
 */
package app.webview

import app.events.OneShotEvent
import com.syvalix.timepass.api.responses.multiplayer.request.CreateRoomRequest
import com.syvalix.timepass.app.ui.fragment.webview.WebViewViewModel
import network.ApiResult
import network.safeApiCall

/**
 * Creates a room (SaveRoomAction, when the player makes one): posts Loading, then the result or
 * an exception's message, each as a one-shot event, as joinRoomCoroutine does for joining.
 */
suspend fun createRoomCoroutine(model: WebViewViewModel, request: CreateRoomRequest) {
    model.createRoomResult.postValue(OneShotEvent(ApiResult.Loading()))
    try {
        model.createRoomResult.postValue(OneShotEvent(safeApiCall { model.repo.api.createRoom(request) }))
    } catch (e: Exception) {
        model.createRoomResult.postValue(OneShotEvent(ApiResult.Error(e.message)))
    }
}
