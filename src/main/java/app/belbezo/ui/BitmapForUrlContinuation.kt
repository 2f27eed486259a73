/*
 * Loads one image URL through Coil, using the view model's context. On success it stores the
 * resulting bitmap in the view model's bitmaps map under that same URL.
 */
package app.belbezo.ui

import android.util.Log
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import app.ui.compose.updateMap
import com.syvalix.timepass.belbeZo.DorreRaViewModel

class BitmapForUrlContinuation(private val viewModel: DorreRaViewModel, private val url: String) {
    suspend fun run() {
        try {
            val request = ImageRequest.Builder(viewModel.context).data(this.url).build()

            val imageLoader = viewModel.context.imageLoader

            val result = imageLoader.execute(request)
            // Results that are not a success are dropped without any update or log entry.
            if (result is SuccessResult) {
                viewModel.bitmaps.updateMap(BitmapMapUpdater(url, result))
            }
        } catch (e: Exception) {
            // Only exceptions thrown while building or executing the request reach here, and they
            // are just logged.
            Log.e("TAG", "getUrlForBitmap: ", e)
        }
    }
}
