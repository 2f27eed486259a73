/*
 * Agora RTM result callback that ignores both success and failure and reports nothing.
 */
package app.webview

import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

class VoidResultCallback : ResultCallback<Void> {
    override fun onSuccess(response: Void?) {

    }

    override fun onFailure(error: ErrorInfo?) {

    }
}
