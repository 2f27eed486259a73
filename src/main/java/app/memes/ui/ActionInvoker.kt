/*
 * Wraps a no-argument action as a function object that runs it.
 */
package app.memes.ui

private class ActionInvoker(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
