package app.webview

import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

// Callback for calls whose outcome is deliberately ignored.
/**
 * Discards both outcomes of an RTM call whose result is not needed.
 */
class NoOpResultCallback : ResultCallback<Void> {
    /**
     * Success and failure are both ignored.
     */
    override fun onSuccess(result: Void?) {
    }

    override fun onFailure(error: ErrorInfo) {
    }
}
