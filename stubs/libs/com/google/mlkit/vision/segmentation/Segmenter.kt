// Part of the ML Kit selfie segmentation stand-in (see Segmentation.kt).
package com.google.mlkit.vision.segmentation

import android.graphics.Color
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.segmentation.selfie.SelfieSegmenterOptions
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlin.math.sqrt

/**
 * Separates the subject from the background of a still picture: the background's colour is taken
 * as the mean of the picture's border, and each pixel's foreground confidence grows with its
 * colour's distance from it (0 up to [NEAR], 1 from [FAR] on). The mask has the picture's size, one
 * float per pixel, row by row, as ML Kit's is.
 */
class Segmenter internal constructor(@Suppress("unused") private val options: SelfieSegmenterOptions) {

    /** Segments on a background thread, as the SDK does; the task completes there. */
    fun process(image: InputImage): Task<SegmentationMask> = Tasks.call(worker) { segment(image) }

    private fun segment(image: InputImage): SegmentationMask {
        // An image with no bitmap fails the task, and the options' detector mode is never read, so
        // frames are segmented one by one, where ML Kit's stream mode also uses earlier frames.
        val bitmap = requireNotNull(image.bitmapInternal) { "The stand-in segments bitmaps only" }
        val width = bitmap.width
        val height = bitmap.height
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        var red = 0L
        var green = 0L
        var blue = 0L
        var count = 0
        for (y in 0 until height) {
            for (x in 0 until width) {
                if (x == 0 || y == 0 || x == width - 1 || y == height - 1) {
                    val pixel = pixels[y * width + x]
                    red += Color.red(pixel)
                    green += Color.green(pixel)
                    blue += Color.blue(pixel)
                    count++
                }
            }
        }
        val buffer = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder())
        for (pixel in pixels) {
            val dr = Color.red(pixel) - red.toFloat() / count
            val dg = Color.green(pixel) - green.toFloat() / count
            val db = Color.blue(pixel) - blue.toFloat() / count
            val distance = sqrt(dr * dr + dg * dg + db * db)
            buffer.putFloat(((distance - NEAR) / (FAR - NEAR)).coerceIn(0f, 1f))
        }
        buffer.rewind()
        return SegmentationMask(buffer, width, height)
    }

    private companion object {
        const val NEAR = 20f
        const val FAR = 80f
        val worker: Executor = Executors.newSingleThreadExecutor { Thread(it, "segmentation").apply { isDaemon = true } }
    }
}
