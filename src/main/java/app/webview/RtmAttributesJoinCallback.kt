/*
 * Second step of the RTM channel setup: after the channel join succeeds, it publishes the prepared
 * attributes as the local user's attributes. The user name and id go to ResultHandler, which
 * receives that outcome.
 */
package app.webview

import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmAttribute

internal class RtmAttributesJoinCallback(
    private val fragment: GameFragment,
    private val attributes: List<RtmAttribute>,
    private val userName: String,
    private val userId: String,
) : ResultCallback<Void?> {

    override fun onSuccess(responseInfo: Void?) {
        fragment.rtmClient.addOrUpdateLocalUserAttributes(
            attributes,
            ResultHandler(fragment, userName, userId)
        )
    }

    override fun onFailure(errorInfo: ErrorInfo?) {
    }
}
