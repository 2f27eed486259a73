/*
 * Supplies the Float animation spec for a Boolean transition. It returns a spring with stiffness
 * 400, the same for every segment, composer and int argument.
 */
package app.faq

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composer

object TweenSpecProvider : Function3<Transition.Segment<Boolean>, Composer, Int, FiniteAnimationSpec<Float>> {
    override fun invoke(
        p1: Transition.Segment<Boolean>,
        p2: Composer,
        p3: Int
    ): FiniteAnimationSpec<Float> {
        return spring(stiffness = 400f)
    }
}
