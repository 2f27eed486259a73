/*
 * A shared callback object that returns without doing anything when invoked.
 */
package app.coins

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
