/*
 * Adapts the fragment's refresh into a no-argument callback, forwarding each call.
 */
package app.webview

import kotlin.Unit

class RefreshAction(
    private val fragment: GameFragment
) : () -> Unit {
    override fun invoke() {
        fragment.refresh()
    }
}
