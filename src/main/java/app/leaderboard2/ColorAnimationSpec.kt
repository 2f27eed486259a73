/*
 * Supplies a 400 millisecond tween as the color animation spec for any transition segment,
 * whatever states it connects.
 */
package app.leaderboard2

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class ColorAnimationSpec {

    @Composable
    operator fun Transition.Segment<*>.invoke(): AnimationSpec<Color> = tween(400)
}
