/*
 * Provides AnimatedVisibility content that calls showPlaceholderLoader() and leaves its animation
 * scope unused.
 */
package app.membership.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

object VisibilityComposables {

    val animatedVisibilityLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        showPlaceholderLoader()
    }
}
