/*
 * Same timing as fastAlphaSpec, 150 ms for false to true and 75 ms otherwise. It uses
 * LinearOutSlowInEasing, so values slow down as they near their target.
 */
package app.banner

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

@Composable
fun slowAlphaSpec(p: Transition.Segment<Boolean>): FiniteAnimationSpec<Float> =
    if (with(p) { false isTransitioningTo true }) tween<Float>(durationMillis = 150, easing = LinearOutSlowInEasing) else tween<Float>(
        durationMillis = 75,
        easing = LinearOutSlowInEasing,
    )
