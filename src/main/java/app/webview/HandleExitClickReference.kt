/*
 * Adapts GameFragment.handleExitClick to a plain () -> Unit click callback.
 */
package app.webview

class HandleExitClickReference(private val receiver: GameFragment) : () -> Unit {
    override fun invoke() = receiver.handleExitClick()
}
