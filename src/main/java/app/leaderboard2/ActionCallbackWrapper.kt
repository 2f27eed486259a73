/*
 * Adapts a no-argument click lambda into a Function0 object that forwards each invocation to it.
 */
package app.leaderboard2

class ActionCallbackWrapper(
    private val onClick: () -> Unit
) : Function0<Unit> {
    override fun invoke() = onClick()
}
