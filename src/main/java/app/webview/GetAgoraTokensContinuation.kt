/*
 * Requests the RTM and RTC Agora tokens for one channel and uid, then posts a single one-shot
 * result to agoraTokenResult. The result is a Success holding the (RTM, RTC) pair only when both
 * responses carry data. Otherwise it is an Error naming the missing token or giving the exception
 * message.
 */
package app.webview

import com.syvalix.timepass.api.responses.multiplayer.request.AgoraTokenRequest
import com.syvalix.timepass.api.responses.multiplayer.response.AgoraTokenResponse
import com.syvalix.timepass.app.ui.fragment.webview.WebViewViewModel
import app.events.OneShotEvent
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import network.ApiResult

class GetAgoraTokensContinuation(private val channelName: String, private val uid: Int, private val model: WebViewViewModel) {
    suspend operator fun invoke() {
        coroutineScope {
            try {
                val rtmRequest = AgoraTokenRequest(channelName, uid, "RTM")
                val rtcRequest = AgoraTokenRequest(channelName, uid, "RTC")
                // Both requests start before either is awaited, so they run at the same time
                // inside coroutineScope.
                val rtmDeferred = async { GetRtmTokenContinuation(model, rtmRequest)() }
                val rtcDeferred = async { GetRtcTokenContinuation(model, rtcRequest)() }
                val rtmResult = rtmDeferred.await()
                val rtcResult = rtcDeferred.await()
                // RTM is checked first, so when both tokens are missing the error names RTM.
                val rtmToken = rtmResult.data as AgoraTokenResponse?
                if (rtmToken != null) {
                    val rtcToken = rtcResult.data as AgoraTokenResponse?
                    if (rtcToken != null) {
                        model.agoraTokenResult.postValue(OneShotEvent(ApiResult.Success(Pair(
                            rtmToken, rtcToken))))
                    } else model.agoraTokenResult.postValue(OneShotEvent(ApiResult.Error("Failed to fetch RTC Token")))
                } else {
                    model.agoraTokenResult.postValue(OneShotEvent(ApiResult.Error("Failed to fetch RTM Token")))
                }
            } catch (e: Exception) {
                // The message may be null, in which case the posted Error carries null.
                model.agoraTokenResult.postValue(OneShotEvent(ApiResult.Error(e.message)))
            }
        }
    }
}
