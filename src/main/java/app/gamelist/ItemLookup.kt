package app.gamelist

// Every item shares the same (null) content type; the list is still indexed.
private class ItemLookup(private val items: List<Any?>) : (Int) -> Any? {
    /**
     * The lookup still reads the item so an out-of-range index throws like the other adapters.
     */
    override fun invoke(index: Int): Any? { items[index]; return null }
}
