/*
 * Plays the game at a clicked index from the current list state; the index must lie within that
 * list.
 */
package app.home

import androidx.compose.runtime.State
import com.syvalix.timepass.api.models.Game

internal class GameItemClickHandler(
    private val gamesState: State<List<Game>>,
    private val fragment: HomeFragment,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        val game = gamesState.value[index]
        fragment.playGame("Continue Playing", game)
    }
}
