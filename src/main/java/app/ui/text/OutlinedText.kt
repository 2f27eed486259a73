/*
 * Stacks two Text composables in a Box: the first draws only the glyph outlines through a Stroke
 * draw style, and the second fills them on top. Both share the size, family and softWrap so their
 * layouts line up; giving them different styles would make the outline and the fill drift apart.
 */
package app.ui.text

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit

/**
 * Text drawn twice: an outline of [outlineWidth] px in [outlineColor] under the filled text, so a
 * score stays readable on any background.
 */
@Composable
fun OutlinedText(
    text: String,
    fontSize: TextUnit,
    softWrap: Boolean,
    fontFamily: FontFamily,
    outlineColor: Color,
    outlineWidth: Float,
    color: Color = Color.White,
) {
    Box {
        Text(text, color = outlineColor, softWrap = softWrap,
            style = TextStyle(fontSize = fontSize, fontFamily = fontFamily, drawStyle = Stroke(width = outlineWidth)))
        Text(text, color = color, softWrap = softWrap, style = TextStyle(fontSize = fontSize, fontFamily = fontFamily))
    }
}
