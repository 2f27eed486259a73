/*
 * Binds a fixed index to a click callback, producing a no-argument action.
 */
package app.memes.ui

private class IndexClickAction(
    private val index: Int,
    private val onClick: (Int) -> Unit
) : () -> Unit {
    override fun invoke() {
        onClick(index)
    }
}
