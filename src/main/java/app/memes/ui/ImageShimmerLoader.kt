/*
 * Downloads an image through Coil's shared loader on the IO dispatcher and, on success, puts its
 * bitmap into the given Compose state; a failed request leaves the state as it was.
 */
package app.memes.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.compose.runtime.MutableState
import coil.request.ImageRequest
import coil.request.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ImageShimmerLoader(
    context: Context,
    imageUrl: String,
    bitmapState: MutableState<Bitmap?>
) {
    val loader = coil.Coil.imageLoader(context)
    // Hardware bitmaps are turned off so the decoded bitmap stays in ordinary memory, where
    // software drawing can read it.
    val request = ImageRequest.Builder(context)
        .data(imageUrl)
        .allowHardware(false)
        .build()

    val result = withContext(Dispatchers.IO) {
        loader.execute(request)
    }
    if (result is SuccessResult) {
        val bitmap = (result.drawable as BitmapDrawable).bitmap
        bitmapState.value = bitmap
    }
}
