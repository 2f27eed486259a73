/*
 * Renders a 24 dp circular progress indicator with a 2 dp round-capped stroke in the theme's info
 * color, as content for an animated visibility scope. AnimatedDivider wraps it in a composable
 * lambda.
 */
package app.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import app.theme.tokens.AppTheme

/**
 * AnimatedDividerContent - Circular progress indicator
 *
 * Displays a small indeterminate circular progress indicator inside an animated visibility scope.
 */
class AnimatedDividerContent : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(visibilityScope: AnimatedVisibilityScope) {
        // No progress value is passed, so the indicator spins continuously instead of showing a
        // fraction.
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = AppTheme.colors.infoColor,
            strokeWidth = 2.dp,
            strokeCap = StrokeCap.Round,
        )
    }
}
