package ui.leaderboard

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

// Creates the initial collapsed state of the leaderboard list
object FalseStateFactory : () -> MutableState<Boolean> {

    /**
     * Each list starts collapsed; the state uses structural equality, so writing the same value
     * does not trigger recomposition.
     */
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
