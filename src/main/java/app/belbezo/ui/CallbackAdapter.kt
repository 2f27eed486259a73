/*
 * Wraps a plain callback as a function object; each invocation calls it once.
 */
package app.belbezo.ui

class CallbackAdapter(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}
