/*
 * Centers an element horizontally and places its top the given number of dp below the parent's
 * top; for example, 24f leaves a 24dp gap.
 */
package app.ui.premium

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

class MarginConstraint(
    private val margin: Float,
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.run {
            centerHorizontallyTo(parent)
            top.linkTo(parent.top, margin = margin.dp)
        }
    }
}
