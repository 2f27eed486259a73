package app.challenges.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Button sized like the spinner, so swapping loading and prompt states keeps the layout from
 * jumping.
 */
@Composable
fun ActionButtonContent(
    width: Dp,
    height: Dp,
    onClick: () -> Unit
) {
    v1.d2_2.c(
        onClick = onClick,
        modifier = androidx.compose.foundation.layout.g_2.l(Modifier.padding(width), height)
            .padding(8.dp),
        content = ComposableLambdas.searchPrompt
    )
}
