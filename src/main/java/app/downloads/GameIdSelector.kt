/*
 * Returns a game's uuid as a key. AllGamesTab uses it for row keys, and it throws on a null uuid.
 */
package app.downloads

import com.syvalix.timepass.api.models.Game

object GameIdSelector : (Game) -> String {
    override fun invoke(game: Game): String {
        return game.uuid!!
    }
}
