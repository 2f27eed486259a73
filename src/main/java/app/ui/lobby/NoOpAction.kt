/*
 * Shared empty callback: invoking it does nothing at all.
 */
package app.ui.lobby

object NoOpAction : () -> Unit {
    override fun invoke() {

    }
}
