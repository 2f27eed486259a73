package app.memes.ui

/**
 * Always returns null, but still reads the list so an invalid index throws.
 */
class ItemAtIndexLookup(private val items: List<app.memes.model.Meme>) : (Int) -> app.memes.model.Meme? {
    operator override fun invoke(index: Int): app.memes.model.Meme? {
        // The item is read (so a bad index fails) but no value is supplied.
        items[index]
        return null
    }
}
