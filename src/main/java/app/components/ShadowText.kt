package app.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit

/**
 * Text drawn with a soft shadow under its glyphs, so a light label stays readable on the bright
 * gradients of the tier badges.
 */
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
        color = color,
        fontSize = fontSize,
        fontFamily = fontFamily,
        style = TextStyle(shadow = Shadow(color = shadowColor, blurRadius = shadowBlurRadius)),
    )
}
