/*
 * Turns an index-and-item action into an index-only function by looking the item up in items.
 */
package app.gamelist

private class IndexedItemAdapter(private val action: (Int, Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int) = action(index, items[index])
}
