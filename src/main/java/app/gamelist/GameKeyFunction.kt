/*
 * Keys each game by its uuid, falling back to its list index.
 */
package app.gamelist

import com.syvalix.timepass.api.models.Game

object GameKeyFunction : (Int, Game) -> Any {
    override fun invoke(index: Int, item: Game): Any = item.uuid ?: index
}
