package app.friends

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import e4.b0_2
import e4.x_2

/**
 * Constraint block that places an element relative to the parent and to the given anchor
 * reference.
 */
class AnchorConstraintBlock(val anchor: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope.parent) {
            scope.d.linkTo(b)
            // Ties this edge to the anchor, so the element's position follows the anchor.
            scope.f.linkTo(anchor.b)
            scope.i(b0_2(x_2.d))
            scope.c(this)
        }
    }
}
