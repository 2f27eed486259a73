/*
 * Wraps caller-supplied button content so that it renders under a given text style and receives a
 * stored Dp value.
 */
package app.betting.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

internal data class ButtonContentLambda(val textStyle: TextStyle, val content: @Composable (Dp) -> Unit, val spacing: Dp) {

    @Composable
    operator fun invoke(scope: RowScope) {
        ProvideTextStyle(textStyle) {
            // ProvideTextStyle sets the style that text inside inherits, and then the content is
            // drawn as a row.
            PaddedContentLambda(content, spacing)()
        }
    }
}
