/*
 * Turns an index into action(index, items[index]) and returns the action's result; an index
 * outside the list throws.
 */
package app.memes.ui

class IndexedItemFunction(
    val action: (Int, com.syvalix.timepass.api.responses.belbeZo.Meme) -> Any?,
    val items: List<com.syvalix.timepass.api.responses.belbeZo.Meme>,
) : (Int) -> Any? {
    operator override fun invoke(index: Int): Any? {
        val item = items[index]
        return action(index, item)
    }
}
