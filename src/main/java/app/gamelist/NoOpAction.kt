/*
 * A reusable no-argument callback that does nothing when invoked.
 */
package app.gamelist

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
