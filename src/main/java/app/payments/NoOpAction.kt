/*
 * Shared callback for a no-argument function type that does nothing when invoked.
 */
package app.payments

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
