/*
 * Binds a fixed index to a callback, so invoking it calls onSelect(index).
 */
package app.memes.ui

class IndexSelectAction(
    private val index: Int,
    private val onSelect: (Int) -> Unit,
) : () -> Unit {
    override fun invoke() = onSelect(index)
}
