package app.friends2

/**
 * Maps an index to the mapper's result for the item at that index.
 */
class IndexedItemMapper(
    private val items: List<Any?>,
    private val mapper: (Any?) -> Any?
) : (Int) -> Any? {
    /**
     * Throws IndexOutOfBoundsException when itemIndex is outside items; no bounds check is done
     * here.
     */
    override fun invoke(itemIndex: Int): Any? = mapper(items[itemIndex])
}
