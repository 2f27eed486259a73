/*
 * Like the indexed id mapper, but mapper may return any value, including null.
 */
package app.downloads

import com.syvalix.timepass.api.models.Game

class IndexedNullMapper(
    private val items: List<Game>,
    private val mapper: (Game) -> Any?
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return mapper(items[index])
    }
}
