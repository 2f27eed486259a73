/*
 * Joins a multiplayer room and posts a loading event, then the outcome or an error, to the view
 * model's join result as one-shot events. Because it uses postValue, it can run off the main
 * thread, and a later post replaces one that observers have not yet received.
 */
package app.webview

import com.syvalix.timepass.api.responses.multiplayer.request.JoinRoomRequest
import com.syvalix.timepass.app.ui.fragment.webview.WebViewViewModel
import app.events.OneShotEvent
import network.ApiResult
import network.safeApiCall
import repository.RoomJoiner

suspend fun joinRoomCoroutine(
    model: WebViewViewModel,
    roomUuid: String,
    joinRoomRequest: JoinRoomRequest
) {
    model.joinRoomResult.postValue(OneShotEvent(ApiResult.Loading()))
    try {
        // The room UUID is sent as the room id, together with the request body.
        val res = safeApiCall(
            RoomJoiner(
                repository = model.repo,
                roomId = roomUuid,
                joinRequest = joinRoomRequest
            )::fetch
        )
        try {
            model.joinRoomResult.postValue(OneShotEvent(res))
        } catch (e: Exception) {
            model.joinRoomResult.postValue(
                OneShotEvent(ApiResult.Error(e.message))
            )
        }
    } catch (e: Exception) {
        model.joinRoomResult.postValue(
            OneShotEvent(ApiResult.Error(e.message))
        )
    }
}
