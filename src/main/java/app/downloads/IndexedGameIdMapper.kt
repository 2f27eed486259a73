/*
 * Maps a list position to a string by applying mapper to items[index]. An out-of-range index
 * throws IndexOutOfBoundsException.
 */
package app.downloads

import com.syvalix.timepass.api.models.Game

class IndexedGameIdMapper(
    private val items: List<Game>,
    private val mapper: (Game) -> String
) : (Int) -> String {
    override fun invoke(index: Int): String {
        return mapper(items[index])
    }
}
