/*
 * Pins a composable's bottom 8 dp above the parent's bottom and centers it horizontally, leaving
 * its top unconstrained.
 */
package app.friends

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object TopConstraintBlock : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope.parent) {
            scope.bottom.linkTo(bottom, 8.dp)
            scope.centerHorizontallyTo(this)
        }
    }
}
