/*
 * Wraps a no-argument callback as a function value, forwarding each invoke call to it.
 */
package app.shop2

class InvokeAdapter(val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
