/*
 * Stateless constraint lambda that centres the constrained composable on its parent.
 */
package app.friends

import androidx.constraintlayout.compose.ConstrainScope

object CenterConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.centerTo(scope.parent)
    }
}
