/*
 * Acts only on successful image loads. The drawable is turned into a bitmap and wrapped in a
 * Palette builder, and a PaletteTask runs on AsyncTask's thread pool with a StateCallback holding
 * stateSink. Any other state is ignored, leaving stateSink unchanged.
 */
package app.controls

import a3.ComposeResources
import android.os.AsyncTask
import pa.ImagePainter
import q2.ColorPalette
import app.callbacks2.StateCallback
import x1.MutableState
import y8.Palette
import y8.PaletteTask

/** Converts a successfully loaded image into a palette and updates the given state. */
class BitmapLoadStateHandler(
    private val stateSink: MutableState<ColorPalette>
) : (ImagePainter.State) -> Unit {

    override fun invoke(state: ImagePainter.State) {
        if (state is ImagePainter.State.Success) {
            val bitmap = ComposeResources.toBitmap(state.result.drawable)
            val bitmapHelper = Palette.Builder(bitmap)
            val callback = StateCallback(stateSink, 10)
            PaletteTask(
                bitmapHelper,
                callback
            ).executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR,
                bitmapHelper.bitmap
            )
        }
    }
}
