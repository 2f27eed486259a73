/*
 * Measures text in Dp during composition. measureTextWithPadding estimates the size of a Material3
 * button for a label, and measureText returns only the text bounds. Both cache the result with
 * remember keyed on the text and the style, so the text is measured again only when one of them
 * changes.
 */
package app.ui.compose

import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.toSize

@Composable
fun measureTextWithPadding(text: String): DpSize {
    val textStyle = MaterialTheme.typography.labelLarge
    // Using the default button padding makes the estimate match a Button that keeps ButtonDefaults
    // content padding.
    val padding = ButtonDefaults.ContentPadding

    // Calculate total padding
    val horizontalPadding = padding.calculateStartPadding(LocalLayoutDirection.current) +
        padding.calculateEndPadding(LocalLayoutDirection.current)
    val verticalPadding = padding.calculateTopPadding() + padding.calculateBottomPadding()

    // Create a TextMeasurer to measure the text
    val textMeasurer = rememberTextMeasurer()
    val density = LocalDensity.current

    // Measure the text and convert to Dp
    val textSize = remember(text, textStyle) {
        // The text is measured in pixels and then converted to Dp with the current density.
        with(density) { textMeasurer.measure(text, textStyle).size.toSize().toDpSize() }
    }

    // For example, 40dp of text with 24dp of padding on each side gives 88dp. The max step below
    // then keeps the larger of that and MinWidth.
    val width = textSize.width + horizontalPadding
    val height = textSize.height + verticalPadding

    // A button is never smaller than its minimum size
    return DpSize(
        max(width, ButtonDefaults.MinWidth),
        max(height, ButtonDefaults.MinHeight)
    )
}

@Composable
fun measureText(
    text: String,
    style: TextStyle
): DpSize {
    val textMeasurer = rememberTextMeasurer()
    val density = LocalDensity.current

    // Return just the text size without any padding calculations
    return remember(text, style) {
        // Unlike measureTextWithPadding, this uses the caller's style and applies no minimum size,
        // so an empty string can give a zero width.
        with(density) { textMeasurer.measure(text, style).size.toSize().toDpSize() }
    }
}
