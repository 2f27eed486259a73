package app.webview

import com.syvalix.timepass.api.responses.multiplayer.request.JoinRoomRequest
import com.syvalix.timepass.app.ui.fragment.webview.WebViewViewModel
import app.events.OneShotEvent
import network.ApiResult
import network.safeApiCall
import repository.RoomJoiner

/**
 * Posts Loading before joining; the result or any exception's message is posted as a one-shot
 * event.
 */
suspend fun joinRoomCoroutine(
    model: WebViewViewModel,
    roomUuid: String,
    joinRoomRequest: JoinRoomRequest
) {
    model.joinRoomResult.l(OneShotEvent(ApiResult.Loading()))
    try {
        val res = safeApiCall(
            RoomJoiner(
                repo = model.repo,
                roomUid = roomUuid,
                joinRoomRequest = joinRoomRequest
            )
        )
        try {
            model.joinRoomResult.l(OneShotEvent(res))
        } catch (e: Exception) {
            model.joinRoomResult.l(
                OneShotEvent(ApiResult.Error(e.message))
            )
        }
    } catch (e: Exception) {
        model.joinRoomResult.l(
            OneShotEvent(ApiResult.Error(e.message))
        )
    }
}
