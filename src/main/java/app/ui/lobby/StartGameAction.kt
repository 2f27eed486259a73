/*
 * Starts the room's game from the host's button; the player count is read from the view model when
 * tapped.
 */
package app.ui.lobby

import android.widget.Toast
import com.syvalix.timepass.R

/**
 * The host's start button: with fewer players than the game needs it only says so; otherwise the
 * room's game starts (LobbyActionHandler.onStartGame), early when the room is not yet full.
 */
class StartGameAction(private val maxPlayers: Int, private val lobby: LobbyBottomSheet) : () -> Unit {
    override fun invoke() {
        // This is the live participant count, not the count the bar was composed with.
        val joined = lobby.viewModel.roomParticipantsState.value.size
        if (joined < lobby.minPlayers) {
            Toast.makeText(lobby.requireContext(), lobby.getString(R.string.need_min_players, lobby.minPlayers), Toast.LENGTH_SHORT).show()
            return
        }
        // The last argument is true while the room is short of maxPlayers: with 4 at most and 3
        // joined, it is true. A null gameId goes as an empty string.
        lobby.callbacks.onStartGame(lobby.roomCode, lobby.gameId.orEmpty(), joined < maxPlayers)
    }
}
