/*
 * Places a composable between the parent's top and a given anchor's top, centered horizontally in
 * the parent.
 */
package app.friends

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class AnchorConstraintBlock(val anchor: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope.parent) {
            scope.top.linkTo(top)
            scope.bottom.linkTo(anchor.top)
            // Stretches the height to fill the gap between both vertical links instead of wrapping
            // content.
            scope.height = Dimension.fillToConstraints
            scope.centerHorizontallyTo(this)
        }
    }
}
