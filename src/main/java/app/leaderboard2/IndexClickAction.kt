/*
 * Binds a fixed index to an index callback so it can run as a no-argument click handler.
 */
package app.leaderboard2

class IndexClickAction(
    private val onIndexClick: (Int) -> Unit,
    private val index: Int,
) : () -> Unit {

    override fun invoke() {
        onIndexClick(index)
    }
}
