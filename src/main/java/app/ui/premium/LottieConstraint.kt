/*
 * Centers an element horizontally and places its top 10dp below the bottom of the element passed
 * as lottieRef, so it sits directly beneath that element.
 */
package app.ui.premium

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class LottieConstraint(
    private val lottieRef: ConstrainedLayoutReference,
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.run {
            centerHorizontallyTo(parent)
            top.linkTo(lottieRef.bottom, margin = 10.dp)
        }
    }
}
