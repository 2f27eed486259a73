/*
 * Binds a fixed page index to a click callback that takes it.
 */
package app.tournament

class ItemClickAction(private val index: Int, private val onItemClick: (Int) -> Unit) : () -> Unit {
    override fun invoke() {
        onItemClick(index)
    }
}
