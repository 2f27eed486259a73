/*
 * Fetches one Agora token from model.repo; GetAgoraTokensContinuation builds its request with type
 * "RTC".
 */
package app.webview

import com.syvalix.timepass.api.responses.multiplayer.request.AgoraTokenRequest
import com.syvalix.timepass.app.ui.fragment.webview.WebViewViewModel

class GetRtcTokenContinuation(private val model: WebViewViewModel, private val request: AgoraTokenRequest) { suspend operator fun invoke() = model.repo.getAgoraToken(request) }
