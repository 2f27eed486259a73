/*
 * Pins an element's bottom edge to its parent's bottom with no margin, for use as a constrainAs
 * block.
 */
package app.ui.premium

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object BottomConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.run {
            bottom.linkTo(parent.bottom, margin = 0.dp)
        }
    }
}
