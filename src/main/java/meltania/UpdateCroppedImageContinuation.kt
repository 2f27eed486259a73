/*
 * Saves the bitmap to the file, then compresses a WebP copy into memory at a quality derived from
 * its bits per pixel. It publishes those bytes with the file path as Success, then sets
 * Loading(false).
 */
package meltania

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import com.syvalix.timepass.meltania.MeltaNiaViewModel
import app.image.util.saveBitmapToFile
import app.belbezo.ui.UiResult
import java.io.ByteArrayOutputStream
import java.io.File

suspend fun updateCroppedImage(
    bitmap: Bitmap,
    file: File,
    viewModel: MeltaNiaViewModel
) {
    saveBitmapToFile(bitmap, file, 1024)
    // WEBP_LOSSY exists only from API 30, so older versions use the deprecated WEBP.
    val webpFormat = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        Bitmap.CompressFormat.WEBP_LOSSY
    } else {
        @Suppress("DEPRECATION")
        Bitmap.CompressFormat.WEBP
    }

    val pixels =
        bitmap.width.toFloat() * bitmap.height.toFloat()
    val bpp = ((bitmap.byteCount * 8f) / pixels)

    val targetBpp = 16.0


    val bytes: ByteArray = ByteArrayOutputStream().run {
        when {
            bpp >= targetBpp -> {
                // An ARGB_8888 bitmap has 32 bpp, giving a quality of 16/32 × 100 = 50. Bitmaps
                // below 16 bpp use a fixed 70.
                val quality = ((targetBpp / bpp).toFloat() * 100.0).toInt()
                bitmap.compress(webpFormat, quality, this)
            }

            else -> bitmap.compress(webpFormat, 70, this)
        }
        toByteArray()
    }

    viewModel.selfieState.value = UiResult.Success(bytes, file.path)
    viewModel.selfieState.value = UiResult.Loading(false)
    if (viewModel.imageUri == Uri.EMPTY) {
    }
}
