package app.belbezo.ui

import android.util.Log
import app.ui.compose.updateMap
import com.syvalix.timepass.belbeZo.DorreRaViewModel

/**
 * Loads the image at url and caches its bitmap under that url.
 */
class BitmapForUrlContinuation(private val viewModel: DorreRaViewModel, private val url: String) {
    suspend fun run() {
        try {
            val requestBuilder = za.h_2.a_2(viewModel.context)
            requestBuilder.c = this.url
            val request = requestBuilder.a()

            val imageLoader = oa.i_2.a(viewModel.context)

            val result = imageLoader.b(request)
            // Only a result of this type is cached; any other result leaves the map untouched.
            if (result is za.p_2) {
                viewModel.bitmaps.updateMap(BitmapMapUpdater(url, result))
            }
        } catch (e: Exception) {
            // Load failures are only logged, so the url simply stays absent from the map.
            Log.e("TAG", "getUrlForBitmap: ", e)
        }
    }
}
