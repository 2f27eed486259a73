/*
 * Compresses a bitmap to WebP on the IO dispatcher and writes it to the given file, lowering the
 * quality until the encoded size fits a threshold in kilobytes. Each attempt is encoded into an
 * in-memory buffer, so the file is written only once, with the final bytes. IOExceptions are
 * caught and printed, not passed to the caller.
 */
package app.image.util

import android.graphics.Bitmap
import android.os.Build
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

suspend fun saveBitmapToFile(bitmap: Bitmap, file: File, fileSizeThreshold: Int) {
    withContext(Dispatchers.IO) {
        try {
            val byteArrayOutputStream = ByteArrayOutputStream()
            var quality = 100

            // From API 30 (R) the explicit lossy WebP format is used; older versions fall back to
            // the plain WEBP format.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                bitmap.compress(Bitmap.CompressFormat.WEBP_LOSSY, 100, byteArrayOutputStream)
            } else {
                bitmap.compress(
                    Bitmap.CompressFormat.WEBP,
                    100,
                    byteArrayOutputStream
                );
            }
            // Logs the target file's size before it is overwritten; a missing file reports 0.0.
            Log.d("meme_game_image::", fileSizeMb(file.path).toString())
            // Lower the quality step by step until the output fits the size threshold (in KB)
            while ((byteArrayOutputStream.size() / 1024 > fileSizeThreshold) && quality > 0) {
                // Reset clears the previous attempt so the size check sees only the newest
                // encoding. For example, a 350 KB first encoding with a 200 KB threshold is
                // retried at quality 95, 90 and so on. The loop stops once the size fits or after
                // the encoding at quality 0.
                byteArrayOutputStream.reset()
                quality -= 5
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    bitmap.compress(
                        Bitmap.CompressFormat.WEBP_LOSSY,
                        quality,
                        byteArrayOutputStream
                    );
                } else {
                    bitmap.compress(
                        Bitmap.CompressFormat.WEBP,
                        quality,
                        byteArrayOutputStream
                    );
                }
            }

            FileOutputStream(file).use { outputStream ->
                try {
                    outputStream.write(byteArrayOutputStream.toByteArray())
                    outputStream.flush()
                } catch (e: IOException) {
                    e.printStackTrace()
                } finally {
                    outputStream.close()
                }
            }
            Log.d(
                "meme_game_image_after::",
                fileSizeMb(file.path).toString()
            )

            try {
                byteArrayOutputStream.flush()
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                byteArrayOutputStream.close()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
