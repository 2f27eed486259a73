/*
 * Wraps a callback in a named function object that simply calls it when invoked.
 */
package app.banner

class ThunkCallback(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
