/*
 * Watches a game WebView for finished pages and SSL failures. After the base handling, each
 * finished page runs the OnResumeSetup callback given at construction. Each SSL error goes through
 * the base handler and is then sent to analytics as one WebView Error event with the game name,
 * page URL and error as JSON.
 */
package app.events

import android.net.http.SslError
import android.util.Log
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ads.AnalyticsSink
import app.webview.OnResumeSetup
import com.google.gson.Gson

internal class GameWebViewClient(
    private val gameName: String,
    private val analytics: AnalyticsSink,
    private val onPageFinished: OnResumeSetup
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, s: String?) {
        super.onPageFinished(view, s)
        onPageFinished.invoke()
    }

    override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler?,
        error: SslError?
    ) {
        super.onReceivedSslError(view, handler, error)
        try {
            val errorUrl = view?.url ?: ""
            // The fallback covers a null result from Gson.
            val excName: String = Gson().toJson(error) ?: "null"
            analytics.trackEvent(
                "WebView Error",
                eventProperties = hashMapOf(
                    "WEBVIEW_URL" to errorUrl,
                    "GAME_NAME" to gameName,
                    "WEBVIEW_ERROR_TYPE" to "WebView Ssl Error",
                    "WEBVIEW_ERROR_DATA" to excName
                )
            )
        } catch (e: Exception) {
            // Errors while building or sending the event are only logged, so they do not escape
            // this callback.
            Log.e("MyWebViewClient", "onReceivedError: ", e)
        }
    }
}
