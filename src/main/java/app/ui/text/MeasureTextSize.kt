/*
 * Measures with a remembered TextMeasurer and no width limit, so the text stays on one line unless
 * it has a line break. The pixel size is turned into dp through the current density.
 */
package app.ui.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.toSize

/** The size that [text] takes on one line in [style], so a box can keep that width. */
@Composable
fun measureTextSize(text: String, style: TextStyle): DpSize {
    val measurer = rememberTextMeasurer()
    return with(LocalDensity.current) { measurer.measure(text, style).size.toSize().toDpSize() }
}
