package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/**
 * ButtonContent - Label text of a filled button
 *
 * Shows the label with the given text style.
 */
class ButtonContent(
    val label: String,
    val labelStyle: TextStyle,
) : @Composable (RowScope) -> Unit {
    /**
     * The row scope is not used; the label alone is drawn, using the style passed in.
     */
    @Composable
    override fun invoke(rowScope: RowScope) {
        Text(
            label,
            style = labelStyle,
        )
    }
}
