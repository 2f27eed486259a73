// Stand-in for the Capturable library's (dev.shreyaspatil:capturable) controller, which Maven
// Central does not serve: only the members the app calls. A capture draws the view that holds the
// marked composable into a bitmap and keeps the composable's part of it.
package dev.shreyaspatil.capturable.controller

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

/** Captures the composable that a Modifier.capturable of it marks. */
class CaptureController {
    private var view: View? = null
    private var bounds = Rect.Zero

    internal fun place(view: View, bounds: Rect) {
        this.view = view
        this.bounds = bounds
    }

    /** The marked composable as drawn now; fails while it is not laid out. Call on the main thread. */
    fun captureAsync(): Deferred<ImageBitmap> {
        val result = CompletableDeferred<ImageBitmap>()
        val host = view
        val left = bounds.left.toInt().coerceAtLeast(0)
        val top = bounds.top.toInt().coerceAtLeast(0)
        if (host == null || host.width == 0 || host.height == 0 || bounds.isEmpty) {
            result.completeExceptionally(IllegalStateException("Nothing laid out to capture"))
            return result
        }
        // The whole host view is drawn and then cropped, so anything drawn over the composable
        // there is captured too, where the library records only the composable's own drawing.
        val whole = Bitmap.createBitmap(host.width, host.height, Bitmap.Config.ARGB_8888)
        host.draw(Canvas(whole))
        val width = bounds.width.toInt().coerceAtMost(host.width - left).coerceAtLeast(1)
        val height = bounds.height.toInt().coerceAtMost(host.height - top).coerceAtLeast(1)
        result.complete(Bitmap.createBitmap(whole, left, top, width, height).asImageBitmap())
        return result
    }
}

/** A controller kept across recompositions. */
@Composable
fun rememberCaptureController(): CaptureController = remember { CaptureController() }
