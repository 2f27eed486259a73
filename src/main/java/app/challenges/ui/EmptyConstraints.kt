/*
 * Supplies a no-op constraint block, so an element given it gets no ConstraintLayout constraints.
 */
package app.challenges.ui

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.Unit
import kotlin.jvm.functions.Function1

object EmptyConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constraintScope: ConstrainScope) {
        // Leaves the element without constraints
    }
}
