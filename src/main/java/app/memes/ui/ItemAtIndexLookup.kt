package app.memes.ui

/**
 * Always returns null, but still reads the list so an invalid index throws.
 */
class ItemAtIndexLookup(private val items: List<com.syvalix.timepass.api.responses.belbeZo.Meme>) : (Int) -> com.syvalix.timepass.api.responses.belbeZo.Meme? {
    operator override fun invoke(index: Int): com.syvalix.timepass.api.responses.belbeZo.Meme? {
        // The item is read (so a bad index fails) but no value is supplied.
        items[index]
        return null
    }
}
