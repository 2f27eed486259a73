/*
 * On invoke, passes the stored url and the label "webview url" to the callback.
 */
package app.logs

internal class WebViewUrlAction(
    internal val url: String,
    internal val callback: (String, String) -> Unit
) : () -> Unit {
    override fun invoke() {
        this.callback(
            this.url,
            "webview url"
        )
    }
}
