/*
 * Draws a filled icon button, pushed down 10 dp, that calls onDismiss when tapped; its content is
 * the shared lambda ComposableSingletons.arrowIconLambda.
 */
package app.belbezo.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilledIconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Declared on AnimatedVisibilityScope, so it can only be called inside an animated-visibility
 * content block.
 */
@Composable
internal fun AnimatedVisibilityScope.AnimatedCloseContent(onDismiss: () -> Unit) {
    FilledIconButton(
        onClick = onDismiss,
        modifier = Modifier.padding(top = 10.dp),
        content = ComposableSingletons.arrowIconLambda
    )
}
