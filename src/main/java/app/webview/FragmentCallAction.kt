/*
 * Zero-argument callback that forwards each call to the fragment's handleBackPressed.
 */
package app.webview

internal class FragmentCallAction(private val fragment: GameFragment) : () -> Unit {
    override fun invoke() = fragment.handleBackPressed()
}
