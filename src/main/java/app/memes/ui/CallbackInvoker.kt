/*
 * Wraps a no-argument callback in a function object that simply calls it.
 */
package app.memes.ui

class CallbackInvoker(private val callback: () -> Unit) : () -> Unit {
    operator override fun invoke() { callback() }
}
