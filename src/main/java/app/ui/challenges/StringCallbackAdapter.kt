/*
 * Wraps a String callback in a named function type that forwards each value unchanged.
 */
package app.ui.challenges

internal class StringCallbackAdapter(private val callback: (String) -> Unit) : (String) -> Unit {
    override fun invoke(p1: String) {
        callback(p1)
    }
}
