package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp

/**
 * Measures how tall a line of text is in a style, so that an icon or spinner beside or in place of
 * the text can take the same height.
 */
object TextMeasure {
    @Composable
    fun measureText(text: String, style: TextStyle): Dp {
        val height = rememberTextMeasurer().measure(text, style).size.height
        return with(LocalDensity.current) { height.toDp() }
    }
}
