/*
 * Draws a square icon button whose content is TopBarContentHolder.topBarContent and whose click is
 * passed straight through.
 */
package app.challenges.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun ActionButtonContent(
    width: Dp,
    height: Dp,
    onClick: () -> Unit
) {
    IconButton(
        onClick = onClick,
        modifier = Modifier.padding(width).size(height)
            .padding(8.dp),
        content = TopBarContentHolder.topBarContent
    )
}
