/*
 * A reusable constraint block that pins a composable to the top-end corner of its parent, for
 * layouts built with constrainAs.
 */
package app.tournament

import androidx.constraintlayout.compose.ConstrainScope

internal object EndConstraintLambda : (ConstrainScope) -> Unit {
        override fun invoke(scope: ConstrainScope) {
                scope.parent.let { ref ->
                        scope.end.linkTo(ref.end)
                        scope.top.linkTo(ref.top)
                }
        }
}
