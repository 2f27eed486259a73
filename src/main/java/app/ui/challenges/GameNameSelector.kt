/*
 * Keys the challenge grid's games so that a cell keeps its state as pages load and shift.
 */
package app.ui.challenges

import com.syvalix.timepass.api.models.Game

/** The key of a game in the challenge screen's grid: its uuid, or its name when it has none. */
object GameNameSelector : (Game) -> Any {
    override fun invoke(game: Game): Any = game.uuid ?: game.name.orEmpty()
}
