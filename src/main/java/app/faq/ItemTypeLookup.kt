package app.faq

class ItemTypeLookup(
    val items: List<String>
) : (Int) -> Any? {

    // Every item shares the same content type; the lookup only checks the index
    override fun invoke(index: Int): Any? {
        // Reads the item only so an out-of-range index throws; the type is always null.
        items[index]
        return null
    }
}
