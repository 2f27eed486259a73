/*
 * Maps a game to its slug; a game with a null slug throws.
 */
package app.home

import com.syvalix.timepass.api.models.Game

internal object GameTitleSelector : (Game) -> String {
    override fun invoke(game: Game): String = game.slug!!
}
