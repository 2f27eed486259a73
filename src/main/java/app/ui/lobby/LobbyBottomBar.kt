/*
 * Draws the lobby's bottom bar. The counts and states are captured when it is built, and the mic
 * state is observed from the parent game fragment each time it composes.
 */
package app.ui.lobby

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.graphics.Color
import app.webview.GameFragment

/**
 * The lobby's bottom bar (MultiplayerRoomContent): the room's code and share link, the player's
 * mic, and for the host the start button in [startColor]. The mic follows the game screen's voice
 * chat.
 */
class LobbyBottomBar(
    private val maxPlayers: Int,
    private val joinedPlayers: Int,
    private val isAdmin: State<Boolean>,
    private val startColor: State<Color>,
    private val lobby: LobbyBottomSheet
) {
    @Composable
    operator fun invoke() {
        // The lobby must be a child of GameFragment, or the cast throws. The mic reads false until
        // the LiveData delivers a value.
        val micEnabled = (lobby.requireParentFragment() as GameFragment).webViewModel.voiceChatState.observeAsState(false)
        MultiplayerRoomContent(joinedPlayers, maxPlayers, lobby, micEnabled, startColor)
    }
}
