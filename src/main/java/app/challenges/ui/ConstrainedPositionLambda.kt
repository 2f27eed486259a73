/*
 * Constraint block that links all four edges of a composable to the given reference and fills the
 * space between those links, so the composable takes exactly the reference's bounds.
 */
package app.challenges.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainedPositionLambda(private val constraints: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        val reference = constraints
        constrainScope.start.linkTo(reference.start)
        constrainScope.end.linkTo(reference.end)
        constrainScope.top.linkTo(reference.top)
        constrainScope.bottom.linkTo(reference.bottom)
        // Without fillToConstraints, each dimension would keep its content size and be centered
        // between the linked edges instead of stretching to them.
        val dimension = Dimension.fillToConstraints
        constrainScope.width = dimension
        constrainScope.height = dimension
    }
}
