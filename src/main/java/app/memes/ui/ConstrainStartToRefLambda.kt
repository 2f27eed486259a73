/*
 * Constraint block placing a composable below a reference, pulled 25 dp up over it by a negative
 * top margin, and centred horizontally between the parent's edges.
 */
package app.memes.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ConstrainStartToRefLambda(private val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.linkTo(top = reference.bottom, bottom = scope.parent.bottom, topMargin = (-25).dp)
        scope.linkTo(start = scope.parent.start, end = scope.parent.end)
        scope.i(e4.b0_2(e4.x_2.d))
    }
}
