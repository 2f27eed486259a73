/*
 * Hides the loading indicator and its overlay once loading ends, and the overlay stops taking
 * clicks; a true value changes nothing.
 */
package app.webview

import android.view.View

class HideProgressOnFalse(
    private val fragment: GameFragment
) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        if (isLoading) {
            return
        }
        fragment.binding.loadingView.visibility = View.GONE
        fragment.binding.loadingOverlay.visibility = View.GONE
        fragment.binding.loadingOverlay.isClickable = false
        fragment.binding.loadingView.cancelAnimation()
    }
}
