/*
 * Constraint block that centres a composable on a reference by linking its top, bottom, start and
 * end to the reference's matching edges.
 */
package app.memes.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ConstrainTopBottomToRefsLambda(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.linkTo(top = reference.top, bottom = reference.bottom)
        scope.linkTo(start = reference.start, end = reference.end)
        scope.i(e4.b0_2(e4.z_2.d))
    }
}
