/*
 * RTM result callback that, on success, posts showChannelMessage with the two stored texts to the
 * main thread; a failure shows nothing.
 */
package app.webview

import android.os.Handler
import android.os.Looper
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

internal class ResultHandler(
    private val fragment: GameFragment,
    private val primaryText: String,
    private val secondaryText: String
) : ResultCallback<Void> {
    override fun onFailure(errorInfo: ErrorInfo) {
    }

    override fun onSuccess(r_2: Void?) {
        Handler(Looper.getMainLooper()).post {
            fragment.showChannelMessage(
                primaryText,
                secondaryText
            )
        }
    }
}
