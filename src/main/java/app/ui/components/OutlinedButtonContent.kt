package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/**
 * OutlinedButtonContent - Label text of an outlined button
 *
 * Shows the label with the given text style.
 */
class OutlinedButtonContent(
    val label: String,
    val labelStyle: TextStyle,
) : @Composable (RowScope) -> Unit {
    /**
     * The row scope is not used; only a single text is placed, styled by the caller's text style.
     */
    @Composable
    override fun invoke(rowScope: RowScope) {
        Text(
            label,
            style = labelStyle,
        )
    }
}
