/*
 * Puts colour, size, family and shadow into one TextStyle, so no other style from the caller is
 * merged in. The Shadow keeps its default zero offset, so it spreads evenly round the glyphs
 * rather than falling to one side.
 */
package app.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit

/** Text with a soft shadow of [shadowColor] blurred by [shadowBlurRadius] px under it. */
@Composable
fun ShadowText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color,
    fontSize: TextUnit,
    fontFamily: FontFamily,
    shadowColor: Color,
    shadowBlurRadius: Float,
) {
    Text(
        text = text,
        modifier = modifier,
        style = TextStyle(color = color, fontSize = fontSize, fontFamily = fontFamily, shadow = Shadow(color = shadowColor, blurRadius = shadowBlurRadius)),
    )
}
