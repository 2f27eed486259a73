package app.memes.ui

/**
 * Reads the item at an index and passes index and item to action; an out-of-range index throws.
 */
class IndexedItemFunction(
    val action: (Int, app.memes.model.Meme) -> Any?,
    val items: List<app.memes.model.Meme>,
) : (Int) -> Any? {
    operator override fun invoke(index: Int): Any? {
        val item = items[index]
        return action(index, item)
    }
}
