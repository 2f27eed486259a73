/*
 * Callback that resets the fragment each time it is invoked.
 */
package app.webview

class ResetLambda(
    private val fragment: GameFragment
) : () -> Unit {
    override fun invoke() {
        fragment.reset()
    }
}
