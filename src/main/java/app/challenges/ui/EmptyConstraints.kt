package app.challenges.ui

import kotlin.Unit
import kotlin.jvm.functions.Function1

/**
 * Singleton callback that leaves the scope unchanged.
 */
object EmptyConstraints : Function1<e4.e_2, Unit> {
    override fun invoke(constraintScope: e4.e_2) {
        // Leaves the element without constraints
    }
}
