/*
 * Constraint block that pins a ConstraintLayout child to the parent's end and centers it
 * vertically; the companion holds one reusable instance.
 */
package app.challenges.ui

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.Unit

internal class ExpiredConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        scope.end.linkTo(parent.end)
        scope.centerVerticallyTo(parent)
    }

    companion object {
        val EXPIRED_CONSTRAINTS = ExpiredConstraints()
    }
}
