/*
 * Leaves a multiplayer room and posts a loading event, then the outcome or an error, to the view
 * model's leave result as one-shot events. Because it uses postValue, it can run off the main
 * thread, and a later post replaces one that observers have not yet received.
 */
package app.webview

import com.syvalix.timepass.api.responses.multiplayer.request.LeaveRoomRequest
import com.syvalix.timepass.app.ui.fragment.webview.WebViewViewModel
import app.events.OneShotEvent
import network.ApiResult
import network.safeApiCall
import repository.RoomLeaver

suspend fun leaveRoomCoroutine(
    model: WebViewViewModel,
    deeplink: String,
    leaveRoomRequest: LeaveRoomRequest
) {
    model.leaveRoomResult.postValue(OneShotEvent(ApiResult.Loading()))
    try {
        // The deeplink argument serves as the room id of the leave request.
        val res = safeApiCall(
            RoomLeaver(
                repository = model.repo,
                roomId = deeplink,
                leaveRequest = leaveRoomRequest
            )::fetch
        )
        try {
            model.leaveRoomResult.postValue(OneShotEvent(res))
        } catch (e: Exception) {
            model.leaveRoomResult.postValue(
                OneShotEvent(ApiResult.Error(e.message))
            )
        }
    } catch (e: Exception) {
        model.leaveRoomResult.postValue(
            OneShotEvent(ApiResult.Error(e.message))
        )
    }
}
