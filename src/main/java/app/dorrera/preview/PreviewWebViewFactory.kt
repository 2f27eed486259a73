/*
 * Creates the preview WebView with JavaScript, DOM storage, file access and cache-first loading.
 * It then opens the game URL with the preview parameters added as query parameters.
 */
package app.dorrera.preview

import android.content.Context
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import app.events.appendQueryParams

class PreviewWebViewFactory(private val host: DorreRaPreviewFragment) : (Context) -> WebView {
    override fun invoke(context: Context): WebView {
        val view = WebView(context)
        view.settings.allowFileAccess = true
        view.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        view.settings.javaScriptEnabled = true
        view.settings.domStorageEnabled = true
        view.settings.setRenderPriority(WebSettings.RenderPriority.LOW)
        view.settings.setPluginState(WebSettings.PluginState.ON_DEMAND)
        view.webViewClient = PreviewWebViewClient(host)
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        val gameUrl = host.gameUrl
        val params = host.previewData
        // If two parameters share a name, associateBy keeps the value of the last one.
        val map = params.associateBy({ it.name }, { it.value })
        val memeMode = Pair("meme_mode", "true")
        val gameName = host.gameName
        // On key clashes the right-hand entries win, so a preview parameter meme_mode set to
        // "false" still ends up as "true", and meme_name is always the game name.
        view.loadUrl(gameUrl.appendQueryParams(map + mapOf(memeMode, Pair("meme_name", gameName))))
        return view
    }
}
