/*
 * Wraps a no-argument action as a callback that runs it on each call.
 */
package app.webview

import kotlin.Unit

class DragHandleClick(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
