/*
 * Draws a tier label as a badge with an angled rounded shape, a border, a horizontal gradient fill
 * and white, shadowed, upper-case text. The three-colour list chosen from the label feeds
 * Brush.horizontalGradient, and the badge handles clicks only when a handler is passed.
 */
package app.membership

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.PaddingValues
import app.components.ShadowText
import app.theme.tokens.Typefaces
import java.util.Locale

/**
 * text must not be empty, because its first character is read to pick the gradient. That
 * lowercased letter is remembered per text, so it is worked out again only when the label changes,
 * and every letter other than the two matched ones falls to the third gradient.
 */
@Composable
fun drawTierBadge(
    modifier: Modifier = Modifier,
    text: String,
    textSize: TextUnit = 16.sp,
    padding: PaddingValues = PaddingValues(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp),
    borderWidth: Dp = 2.dp,
    borderColor: Color = Color.White,
    shape: Shape = RoundedCornerShape(topStart = 64.dp, topEnd = 20.dp, bottomEnd = 64.dp, bottomStart = 20.dp),
    onClick: (() -> Unit)? = null
) {
    // The gradient is chosen by the first letter of the tier name
    val gradient = when (remember(text) { text.lowercase()[0] }) {
        's' -> listOf(
            Color(0xFF5C59F2),
            Color(0xFF33F3FF),
            Color(0xFFB6AAFF)
        )

        'p' -> listOf(
            Color(0xFFFF7633),
            Color(0xFFFFE833),
            Color(0xFFFFB46B)
        )

        else -> listOf(
            Color(0xFF99ACBF),
            Color(0xFFCCD5DF),
            Color(0xFF536275)
        )
    }

    // Clipping comes before clickable, so the press indication stays inside the shape. The handler
    // is wrapped in a lambda remembered per onClick, and a null onClick leaves the badge with no
    // click handling at all.
    Box(
        modifier = modifier
            .border(width = borderWidth, color = borderColor, shape = shape)
            .background(brush = Brush.horizontalGradient(gradient), shape = shape)
            .clip(shape)
            .then(if (onClick != null) Modifier.clickable(onClick = remember(onClick) { { onClick() } }) else Modifier),
        contentAlignment = Alignment.Center
    ) {
        // Locale.ROOT keeps the upper-casing the same whatever the device locale is, and the
        // padding puts space between the badge edge and the text.
        ShadowText(text = text.uppercase(Locale.ROOT),
            modifier = Modifier.padding(padding),
            color = Color.White,
            fontSize = textSize,
            fontFamily = Typefaces.masqueFont,
            shadowColor = Color.Black.copy(alpha = 0.2f),
            shadowBlurRadius = 6f)
    }
}
