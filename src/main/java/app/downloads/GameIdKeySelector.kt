/*
 * Returns a game's uuid as its key, throwing NullPointerException when the uuid is null.
 */
package app.downloads

import com.syvalix.timepass.api.models.Game

object GameIdKeySelector : (Game) -> String {
    override fun invoke(game: Game): String {
        return game.uuid!!
    }
}
