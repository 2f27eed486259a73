/*
 * Function object that forwards each invoke to the wrapped callback.
 */
package app.webview

internal class UnitCallbackWrapper(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        this.callback.invoke()
    }
}
