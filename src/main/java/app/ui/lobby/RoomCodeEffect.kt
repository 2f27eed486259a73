/*
 * Resets the status text when the room code changes; it only ever writes the waiting text.
 */
package app.ui.lobby

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.syvalix.timepass.R
import kotlinx.coroutines.CoroutineScope

/**
 * Runs when the lobby's room code changes: a new room starts from the waiting text, until
 * JoinedPlayersEffect finds enough players.
 */
class RoomCodeEffect(
    private val joinedPlayers: Int,
    private val lobby: LobbyBottomSheet,
    private val roomCode: State<String>,
    private val waitingText: MutableState<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // An empty code (no room yet) leaves the text alone. For example, code AB12 with 1 joined
        // and a minimum of 2 shows waiting.
        if (roomCode.value.isNotEmpty() && joinedPlayers < lobby.minPlayers) {
            waitingText.value = lobby.getString(R.string.waiting_for_players)
        }
    }
}
