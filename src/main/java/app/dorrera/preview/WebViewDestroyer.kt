/*
 * Stateless release callback that destroys the WebView passed to it.
 */
package app.dorrera.preview

import android.webkit.WebView

object WebViewDestroyer : (WebView) -> Unit {
    override fun invoke(view: WebView) {
        view.destroy()
    }
}
