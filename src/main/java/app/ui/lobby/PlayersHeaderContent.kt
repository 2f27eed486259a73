/*
 * Builds the lobby scaffold from LobbyBottomSheet's view model. The participant list, the admin
 * flag and the voice-chat state are collected here and passed to the top bar, the bottom bar and
 * LobbyContent. The joined count is the size of the participant list, and the start button color
 * is derived from it against minPlayers and then animated. A change in any collected state
 * recomposes the scaffold, which rebuilds the child content objects with the current values.
 */
package app.ui.lobby

import androidx.compose.animation.animateColorAsState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import app.webview.GameFragment
import app.theme.tokens.AppTheme

class PlayersHeaderContent(private val roomFragment: LobbyBottomSheet) {
    @Composable
    operator fun invoke() {
        val players = roomFragment.viewModel.roomParticipantsState.collectAsState()
        val current = players.value.size
        val max = roomFragment.maxPlayers
        // Collected with an initial value of false, so admin controls stay off until the flow
        // emits.
        val isAdmin = roomFragment.viewModel.isAdminState.collectAsState(initial = false)
        // The player's own card shows their mic as the voice chat has it (as the bottom bar does).
        val micOn = (roomFragment.requireParentFragment() as GameFragment).webViewModel.voiceChatState.observeAsState(false)
        // The start button is dimmed until enough players have joined
        val startColor = if (current >= roomFragment.minPlayers) {
            // With minPlayers 2, two or more players give the full primary color, and one player
            // gives the version at 30% alpha.
            AppTheme.colors.primary
        } else {
            AppTheme.colors.primary.copy(alpha = 0.3f)
        }
        val startBackgroundColor = animateColorAsState(targetValue = startColor, label = "start-bg-color")
        Scaffold(
            topBar = { LobbyTopBar(roomFragment)() },
            bottomBar = { LobbyBottomBar(max, current, isAdmin, startBackgroundColor, roomFragment)() },
            content = { internalPadding ->
                LobbyContent(current, max, players, micOn, roomFragment)(internalPadding)
            }
        )
    }
}
