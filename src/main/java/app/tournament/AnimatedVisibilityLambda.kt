/*
 * Defines a composable lambda with an AnimatedVisibilityScope receiver that shows AnimatedCounter
 * counting up to the stored index, with an "s" suffix.
 */
package app.tournament

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.banner.AnimatedCounter

internal class AnimatedVisibilityLambda(
    private val index: Int,
    ) : @Composable AnimatedVisibilityScope.() -> Unit {
        @Composable
        override fun AnimatedVisibilityScope.invoke() {
            AnimatedCounter(end = index, suffix = "s")
        }
    }
