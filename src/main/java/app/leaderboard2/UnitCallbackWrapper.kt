/*
 * Wraps a click lambda as a function object that forwards each call unchanged.
 */
package app.leaderboard2

class UnitCallbackWrapper(
    private val onClick: () -> Unit
): () -> Unit {
    override fun invoke() = onClick()
}
