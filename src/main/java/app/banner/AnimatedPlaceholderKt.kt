/*
 * Shows two string resources in a Scaffold through ActionInvoker: blockMs in the top bar, tapMs in
 * the body, animating size changes.
 */
package app.banner

import androidx.compose.animation.animateContentSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun AnimatedPlaceholder(
    blockMs: Int,
    tapMs: Int
) {
    Scaffold(
        modifier = Modifier
            .animateContentSize(),
        topBar = { ActionInvoker(blockMs) },
        content = { ActionInvoker(tapMs) }
    )
}
