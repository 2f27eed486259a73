package app.friends

import e4.e_2

/**
 * A single shared constraint block, so every use passes the same instance instead of a new lambda.
 */
object CenterConstraint : (e_2) -> Unit {
    override fun invoke(scope: e_2) {
        scope.b(scope.c)
    }
}
