/*
 * A shared zero-argument action that does nothing when invoked, for use as an empty callback.
 */
package app.ui.notifications

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
