package app.memes.ui

// Content type lookup: touches the item at the index, every item has a null content type.
private class MemeItemLookup(
    private val memes: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The index is still read, so an index out of range throws here rather than returning
        // null.
        memes[index]
        return null
    }
}
