/*
 * Creates temporary files in the app's cache directory, a JPEG for each captured selfie and a WebP
 * for each cut-out, and logs a captured path at debug level; createTempFile adds a random part
 * after the prefix, so each call returns a file that did not exist before.
 */
package segmentation

import android.content.Context
import android.util.Log
import java.io.File

/**
 * The files of the selfie camera: each picture it takes and each face cut out of one, in the app's
 * cache, under a new name each time so that a retake does not overwrite what the editor holds.
 */
object SegmentationRepository {
    fun createImageFile(context: Context): File = File.createTempFile("selfie_", ".jpg", context.cacheDir)

    fun createCacheFile(context: Context): File = File.createTempFile("selfie_cutout_", ".webp", context.cacheDir)

    fun logCapturedPath(path: String) {
        Log.d("SegmentationRepository", "Captured image: $path")
    }
}
