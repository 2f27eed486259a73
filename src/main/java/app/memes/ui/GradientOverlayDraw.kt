/*
 * Draws the component's own content, then lays a linear gradient over it with SrcAtop, so the
 * gradient colours only what the content drew.
 */
package app.memes.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import kotlin.Unit

class GradientOverlayDraw(private val colors: List<Color>) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        scope.drawContent()
        val start = Offset(0f, 0f)
        // Infinite coordinates resolve to the draw area's width and height, so the gradient runs
        // from the top-left to the bottom-right corner.
        val end = Offset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)
        scope.drawRect(
            Brush.linearGradient(colors = colors, start = start, end = end),
            blendMode = BlendMode.SrcAtop
        )
    }

}
