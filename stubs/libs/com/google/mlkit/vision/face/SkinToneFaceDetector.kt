// Part of the ML Kit face detection stand-in (see FaceDetection.kt).
package com.google.mlkit.vision.face

import android.graphics.Color
import android.graphics.Rect
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Finds a face as the largest connected patch of skin-toned pixels (the usual YCbCr skin range),
 * looked at on a grid of at most [GRID] cells across; the patch is a face when it is at least the
 * options' minimum face size wide. A picture with no such patch has no face.
 */
internal class SkinToneFaceDetector(private val options: FaceDetectorOptions) : FaceDetector {

    /** Detects on a background thread, as the SDK does; the task completes there. */
    override fun process(image: InputImage): Task<List<Face>> = Tasks.call(worker) { detect(image) }

    private fun detect(image: InputImage): List<Face> {
        // An image that holds no bitmap fails the task here, where ML Kit also takes images made
        // from media images and byte buffers.
        val bitmap = requireNotNull(image.bitmapInternal) { "The stand-in looks at bitmaps only" }
        val step = maxOf(1, maxOf(bitmap.width, bitmap.height) / GRID)
        val columns = bitmap.width / step
        val rows = bitmap.height / step
        val skin = BooleanArray(columns * rows) { isSkin(bitmap.getPixel(it % columns * step, it / columns * step)) }
        val seen = BooleanArray(skin.size)
        var best: Rect? = null
        var bestSize = 0
        for (start in skin.indices) {
            if (!skin[start] || seen[start]) continue
            // One patch, walked cell by cell through its four neighbours.
            val patch = Rect(columns, rows, -1, -1)
            var size = 0
            val queue = ArrayDeque(listOf(start))
            seen[start] = true
            while (queue.isNotEmpty()) {
                val cell = queue.removeFirst()
                val x = cell % columns
                val y = cell / columns
                size++
                patch.union(x, y)
                for ((nx, ny) in listOf(x - 1 to y, x + 1 to y, x to y - 1, x to y + 1)) {
                    val next = ny * columns + nx
                    if (nx in 0 until columns && ny in 0 until rows && skin[next] && !seen[next]) {
                        seen[next] = true
                        queue.addLast(next)
                    }
                }
            }
            if (size > bestSize) {
                bestSize = size
                best = patch
            }
        }
        val face = best?.let { Rect(it.left * step, it.top * step, (it.right + 1) * step, (it.bottom + 1) * step) }
        // At most the largest patch is reported, so a picture of two faces gives one face, where
        // ML Kit returns every face it finds.
        return listOfNotNull(face?.takeIf { it.width() >= options.minFaceSize * bitmap.width }?.let(::Face))
    }

    override fun close() {}

    override fun getOptionalFeatures() = emptyArray<com.google.android.gms.common.Feature>()

    private fun isSkin(pixel: Int): Boolean {
        val r = Color.red(pixel)
        val g = Color.green(pixel)
        val b = Color.blue(pixel)
        val cb = 128 - 0.168736 * r - 0.331264 * g + 0.5 * b
        val cr = 128 + 0.5 * r - 0.418688 * g - 0.081312 * b
        return cb in 77.0..127.0 && cr in 133.0..173.0
    }

    private companion object {
        const val GRID = 64
        val worker: Executor = Executors.newSingleThreadExecutor { Thread(it, "face-detection").apply { isDaemon = true } }
    }
}
