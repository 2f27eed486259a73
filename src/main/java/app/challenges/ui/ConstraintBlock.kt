package app.challenges.ui

import kotlin.Unit
import kotlin.jvm.functions.Function1

/**
 * Constraint callback whose placement depends on the given reference.
 */
class ConstraintBlock(val reference: e4.g_2) : Function1<e4.e_2, Unit> {
    override fun invoke(scope: e4.e_2) {
        // Anchored to the parent on one axis and to the given reference on the other
        val parent = scope.c
        uy.h0_2.r(scope.d, parent.b, 0.0f, 6)
        uy.h0_2.r(scope.f, parent.d, 0.0f, 6)
        y2.c_2.G(scope.e, reference.c, 0.0f, 6)
        y2.c_2.G(scope.g, reference.e, 0.0f, 6)
        // The same dimension value is passed to both scope.i and scope.h.
        val dimension = e4.x_2.d
        scope.i(e4.b0_2(dimension))
        scope.h(e4.b0_2(dimension))
    }
}
