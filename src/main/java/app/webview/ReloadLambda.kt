/*
 * Callback form of the fragment's web view state observation.
 */
package app.webview

class ReloadLambda(
    private val fragment: GameFragment
) : () -> Unit {
    override fun invoke() {
        GameFragment.observeWebViewState(fragment)
    }
}
