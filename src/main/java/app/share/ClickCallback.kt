/*
 * Wraps a lambda in a function object whose invoke forwards the call.
 */
package app.share

class ClickCallback(val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }

}
