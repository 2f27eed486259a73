/*
 * Maps a game to its uuid; a null uuid throws NullPointerException.
 */
package app.home

import com.syvalix.timepass.api.models.Game

object GameNameSelector : (Game) -> String {
    override fun invoke(p1: Game): String {
        return p1.uuid!!
    }
}
