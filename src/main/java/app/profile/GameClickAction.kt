/*
 * Zero-argument action that passes one fixed game to a click callback.
 */
package app.profile

import com.syvalix.timepass.api.models.Game

class GameClickAction(private val onClick: (Game)-> Unit, private val game: Game) : () -> Unit {
    override fun invoke() {
        onClick(game)
    }

}
