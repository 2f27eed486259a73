/*
 * Outlines a bubble with rounded top corners whose lower part is a half-ellipse spanning the width
 * between the corners, returned as a generic path outline.
 */
package app.memes.ui

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

object SpeechBubbleShape : Shape {
    override fun createOutline(
        size: androidx.compose.ui.geometry.Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val path = Path().apply {
            val cornerRadius = 12f * 2

            // Main bubble
            moveTo(cornerRadius, cornerRadius)
            // Sweeps 90 degrees clockwise from the 180 degree point to round the top-left
            // corner.
            arcTo(Rect(0f, 0f, cornerRadius, cornerRadius), 180f, 90f, false)
            lineTo(size.width - cornerRadius / 2, 0f)
            arcTo(Rect(size.width - cornerRadius, 0f, size.width, cornerRadius), 270f, 90f, false)
            // The half-ellipse runs clockwise from the right of its box through the bottom to the
            // left; for a 200 by 100 shape its box is 24,24 to 176,100, bottoming out at 100,100.
            arcTo(Rect(cornerRadius, cornerRadius, size.width - cornerRadius, size.height), 0f, 180f, false)
            close()
        }
        return Outline.Generic(path)
    }
}
