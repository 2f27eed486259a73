/*
 * Game click handler that ignores the game and does nothing.
 */
package app.profile

import com.syvalix.timepass.api.models.Game

internal object GameClickNoOp : (Game) -> Unit {
    override fun invoke(p1: Game) = Unit
}
