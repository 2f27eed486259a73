/*
 * WebView client for the preview that logs a "Meme Game Preview Loaded" analytics event, carrying
 * the fragment's game name, each time a page finishes loading.
 */
package app.dorrera.preview

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ads.AnalyticsSink

class PreviewWebViewClient(private val host: DorreRaPreviewFragment) : WebViewClient() {

    /**
     * The game name is read when this runs rather than when the client is created, so the event
     * reports the fragment's value at that moment.
     */
    override fun onPageFinished(view: WebView, url: String?) {
        val gameName = host.gameName
        val map = hashMapOf(Pair("GAME_NAME", gameName))
        host.analyticsService.trackEvent("Meme Game Preview Loaded", eventProperties = HashMap(map))
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)
    }
}
