/*
 * Shows the joined-player message only when a non-blank name is known and more than one player is
 * present; for example, a name with playerCount 1 still shows the waiting text.
 */
package app.ui.lobby

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.syvalix.timepass.R

class MultiplayerStatusUpdater(
    private val playerCount: Int,
    private val fragment: LobbyBottomSheet,
    private val joinedPlayerName: State<String>,
    private val statusText: MutableState<String>
) {

    fun update() {
        statusText.value = if (joinedPlayerName.value.isNotBlank() && playerCount > 1) {
            fragment.getString(R.string.new_player_has_joined_the_room, joinedPlayerName.value)
        } else {
            fragment.getString(R.string.waiting_for_players)
        }
    }
}
