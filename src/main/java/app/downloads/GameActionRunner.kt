/*
 * Binds a Game to a callback, giving a no-argument function that calls onAction(game).
 */
package app.downloads

import com.syvalix.timepass.api.models.Game

class GameActionRunner(
    private val onAction: (Game) -> Unit,
    private val game: Game
) : () -> Unit {
    override fun invoke() {
        onAction(game)
    }
}
