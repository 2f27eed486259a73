/*
 * After a successful RTM operation, loads a URL into the game's WebView on the main thread.
 */
package app.webview

import android.os.Handler
import android.os.Looper
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

internal class RtmPostToMainCallback(
    private val fragment: GameFragment,
    private val message: String,
) : ResultCallback<Void> {
    override fun onSuccess(p0: Void?) {
        // Posting to the main looper keeps loadUrl on the UI thread, as WebView requires. When
        // isDorreRa is set, the message first goes through appendMemeParams.
        Handler(Looper.getMainLooper()).post { fragment.binding.webView.loadUrl(if (fragment.isDorreRa) fragment.appendMemeParams(message) else message) }
    }

    override fun onFailure(p0: ErrorInfo?) {
    }
}
