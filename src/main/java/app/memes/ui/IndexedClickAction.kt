/*
 * Binds a fixed index to an Int callback as a no-argument action.
 */
package app.memes.ui

internal class IndexedClickAction(
    private val index: Int,
    private val callback: (Int) -> Unit
) : () -> Unit {
    override fun invoke() {
        callback(index)
    }
}
