/*
 * Function object that forwards every invocation to the wrapped callback.
 */
package app.notification.list

internal class CallbackAction(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() = callback()
}
