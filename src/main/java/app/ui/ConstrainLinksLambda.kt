/*
 * Constraint block that places a composable between its parent's top and the top of a given
 * anchor, centred horizontally.
 */
package app.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainLinksLambda(private val anchor: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        scope.top.linkTo(parent.top)
        scope.bottom.linkTo(anchor.top)
        scope.centerHorizontallyTo(parent)
        // The height stretches over the space between those two links, so it follows where the
        // anchor sits.
        scope.height = Dimension.fillToConstraints
    }
}
