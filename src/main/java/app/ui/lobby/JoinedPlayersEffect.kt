/*
 * Sets the lobby's two texts from the joined count. The count shows as joined of the maximum, and
 * the status flips at the lobby's minPlayers; the coroutine scope is not used.
 */
package app.ui.lobby

import androidx.compose.runtime.MutableState
import com.syvalix.timepass.R
import kotlinx.coroutines.CoroutineScope

/**
 * Runs each time a player joins or leaves: the count shows as joined of the most, and the status
 * tells whether the room still waits for players or may start.
 */
class JoinedPlayersEffect(
    private val lobby: LobbyBottomSheet,
    private val joinedPlayers: Int,
    private val maxPlayers: Int,
    private val waitingText: MutableState<String>,
    private val joinedText: MutableState<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // For example, 2 joined of at most 4 fills the string's two arguments with 2 and 4.
        joinedText.value = lobby.getString(R.string.joined_1_4, joinedPlayers, maxPlayers)
        // With a minimum of 2, one player reads as waiting and two read as ready to start.
        waitingText.value = lobby.getString(
            if (joinedPlayers < lobby.minPlayers) R.string.waiting_for_players else R.string.ready_to_start
        )
    }
}
