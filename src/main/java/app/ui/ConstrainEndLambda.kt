/*
 * Constraint block that pins a composable to its parent's bottom edge and centres it horizontally.
 */
package app.ui

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainEndLambda : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        scope.bottom.linkTo(parent.bottom)
        scope.centerHorizontallyTo(parent)
    }
}
