/*
 * Shared stateless handler for clicks that must have no effect.
 */
package app.di.sheet

object NoOpAction : () -> Unit {
    // NoOp
    override fun invoke() = Unit
}
