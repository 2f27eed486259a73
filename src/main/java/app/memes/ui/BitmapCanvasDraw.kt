/*
 * Draws a bitmap stretched to the draw scope's rounded size, then covers it with a brush, so the
 * image works as a mask for that brush.
 */
package app.memes.ui

import android.graphics.Bitmap
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntSize
import kotlin.Unit
import kotlin.math.roundToInt

class BitmapCanvasDraw(private val bitmap: Bitmap, private val paint: Brush) :
    (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        scope.drawImage(
            bitmap.asImageBitmap(),
            dstSize = IntSize(
                scope.size.width.roundToInt(),
                scope.size.height.roundToInt()
            )
        )
        // SrcAtop keeps the brush only where the bitmap left non-transparent pixels.
        scope.drawRect(paint, blendMode = BlendMode.SrcAtop)
    }
}
