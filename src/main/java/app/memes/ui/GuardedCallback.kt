/*
 * A zero-argument callback that runs the wrapped action only when skip is false.
 */
package app.memes.ui

class GuardedCallback(
    private val action: () -> Unit,
    private val skip: Boolean
) : () -> Unit {
    override fun invoke() {
        if (!skip) action()
    }
}
