/*
 * Wraps a click lambda in a named function object that forwards each call.
 */
package app.challenges.ui

class InvokeCallback(private val onClick: () -> Unit) : () -> Unit {

    override fun invoke() {
        return onClick()
    }
}
