package app.memes.ui

import android.graphics.Bitmap
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntSize
import kotlin.Unit

/**
 * Stretches the bitmap to fill the scope, then tints it with the brush.
 */
class BitmapCanvasDraw(private val bitmap: Bitmap, private val paint: Brush) :
    (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        scope.drawImage(
            bitmap.asImageBitmap(),
            dstSize = IntSize(
                n10.h0_2.h(scope.size.width),
                n10.h0_2.h(scope.size.height)
            )
        )
        // SrcAtop limits the brush to the pixels the bitmap covered.
        scope.drawRect(paint, blendMode = BlendMode.SrcAtop)
    }
}
