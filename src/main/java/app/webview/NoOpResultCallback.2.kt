package app.webview

import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

/**
 * Discards both outcomes of an RTM call whose result is not needed.
 */
class NoOpResultCallback : ResultCallback<Void> {
                    override fun onSuccess(p0: Void?) {}
                    override fun onFailure(p0: ErrorInfo?) {}
                }
