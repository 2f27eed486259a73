/*
 * Picks a linear tween for a Boolean transition. The segment from false to true gets 150 ms, and
 * every other segment gets 75 ms, including true to false.
 */
package app.banner

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

@Composable
fun fastAlphaSpec(p: Transition.Segment<Boolean>): FiniteAnimationSpec<Float> =
    if (with(p) { false isTransitioningTo true }) tween<Float>(durationMillis = 150, easing = LinearEasing) else tween<Float>(
        durationMillis = 75,
        easing = LinearEasing,
    )
