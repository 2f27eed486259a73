/*
 * Returns the same 400 millisecond color tween as ColorAnimationSpec for every transition segment,
 * regardless of its initial and target states.
 */
package app.leaderboard2

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class ColorAnimationSpecDefault {

    @Composable
    operator fun Transition.Segment<*>.invoke(): AnimationSpec<Color> = tween(400)
}
