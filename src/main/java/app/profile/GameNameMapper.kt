/*
 * Maps a game to its uuid, throwing if the uuid is null.
 */
package app.profile

import com.syvalix.timepass.api.models.Game

internal object GameNameMapper : (Game) -> String {
    override operator fun invoke(game: Game) = game.uuid!!
}
