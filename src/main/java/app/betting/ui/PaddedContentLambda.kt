/*
 * Lays out caller content in a horizontal row with its children centered vertically, and hands the
 * stored Dp value to that content.
 */
package app.betting.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal data class PaddedContentLambda(val content: @Composable (Dp) -> Unit, val spacing: Dp) {

    @Composable
    operator fun invoke() {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The gap between children is the fixed 8 dp, while spacing is only passed on as the
            // content's argument.
            content(spacing)
        }
    }
}
