/*
 * Draws the lobby body: a colored status bar with the waiting text and the joined count, above
 * either a loading placeholder or a two-column grid of players. The counts arrive as plain values
 * from PlayersHeaderContent, so each change recomposes this content with the new numbers. The two
 * text states are seeded once and then handed to RoomCodeEffect and JoinedPlayersEffect. Those
 * effects are relaunched when the room code or the joined count changes. The grid itself is built
 * by PlayerGridContent from the same players and admin states.
 */
package app.ui.lobby

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syvalix.timepass.R
import messaging.RtmChannelMemberWithAttributes
import app.theme.tokens.AppTheme
import app.theme.tokens.TimepassColors
import app.theme.tokens.Typefaces

class LobbyContent(
    private val joinedPlayers: Int,
    private val maxPlayers: Int,
    private val players: State<List<RtmChannelMemberWithAttributes>>,
    private val isAdmin: State<Boolean>,
    private val lobbyFragment: LobbyBottomSheet
) {
    @Composable
    operator fun invoke(internalPadding: PaddingValues) {
        // Remembered without keys, so this text is read from resources only once while the content
        // stays composed; any later change must come through the effects it is passed to.
        val waitingForPlayersString = remember {
            mutableStateOf(lobbyFragment.getString(R.string.waiting_for_players))
        }
        // Seeded with the counts at first composition, for example 1 joined of max 4; because
        // remember has no key, a later count does not reset it here.
        val joinedString = remember {
            mutableStateOf(lobbyFragment.getString(R.string.joined_1_4, joinedPlayers, maxPlayers))
        }
        val viewModel = lobbyFragment.viewModel
        // Collected as state, so a new room code recomposes this content and restarts the
        // room-code effect below.
        val roomCode = viewModel.roomCodeState.collectAsState()
        val minPlayers = lobbyFragment.minPlayers
        // Animates the status bar between the warning and success colors. With minPlayers 2, one
        // joined player gives the warning color and two or more give the success color.
        val tagResultColor = animateColorAsState(
            targetValue = when {
                joinedPlayers < minPlayers -> AppTheme.colors.warningColor
                joinedPlayers >= minPlayers -> AppTheme.colors.tagSuccessColor
                else -> TimepassColors.lavenderGray
            },
            label = "lobby-state-bg-color"
        )

        // Keyed on the room code value, so a change cancels the running RoomCodeEffect and starts
        // it again from the composition in which the code changed, with the current count and
        // states.
        LaunchedEffect(
            roomCode.value,
            RoomCodeEffect(joinedPlayers, lobbyFragment, roomCode, waitingForPlayersString)
        )

        // Keyed on joinedPlayers, so each join or leave restarts JoinedPlayersEffect with the new
        // count and both text states.
        LaunchedEffect(
            joinedPlayers,
            JoinedPlayersEffect(lobbyFragment, joinedPlayers, maxPlayers, waitingForPlayersString, joinedString)
        )

        Column(
            modifier = Modifier
                .padding(internalPadding)
                .background(AppTheme.colors.background, RectangleShape)
                .fillMaxSize()
        ) {
            // Status bar showing the waiting text and the joined count
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(tagResultColor.value, RectangleShape)
                    .padding(horizontal = lobbyFragment.padding)
                    .padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both labels read the remembered states, so any update the effects make to them
                // shows here on recomposition.
                Text(
                    text = waitingForPlayersString.value,
                    color = Color.White,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = Typefaces.satoshiFontFamily
                )

                Text(
                    text = joinedString.value,
                    color = Color.White,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = Typefaces.satoshiFontFamily
                )
            }

            // An empty player list is treated as room details still loading, so a spinner is shown
            // instead of an empty grid.
            if (players.value.isEmpty()) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentSize()
                        .padding(10.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = "Loading Room Details...",
                        color = AppTheme.colors.onBackground,
                        style = AppTheme.typography.bodyRegular
                    )
                    CircularProgressIndicator(strokeCap = StrokeCap.Round)
                }
            } else {
                // Uses two fixed columns, and navigationBarsPadding keeps the last row above the
                // system navigation bar.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    modifier = Modifier.fillMaxSize().navigationBarsPadding(),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    content = PlayerGridContent(maxPlayers, players, lobbyFragment, isAdmin)
                )
            }
        }
    }
}
