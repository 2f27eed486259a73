/*
 * Draws the multiplayer room panel as a column of three parts: an invite sheet, a room-info row
 * with code and share link, and an action row with mic and start controls. Whether the sheet is
 * shown follows playerCount against maxPlayers, so it changes when the caller passes new counts.
 * Each click handler is an action object built around the LobbyBottomSheet, so behaviour lives in
 * those classes and this function only wires them to the layout. The mic content and start label
 * come from ComposableSingletons2, while mic state and button colour are read from State
 * arguments, so changes to them recompose the panel.
 */
package app.ui.lobby

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.clickableNoRipple as tappable
import com.syvalix.timepass.R
import app.theme.tokens.AppTheme
import com.syvalix.timepass.ui.theme.ThemeColors
import app.theme.tokens.Typefaces

@Composable
fun MultiplayerRoomContent(
    playerCount: Int,
    maxPlayers: Int,
    lobby: LobbyBottomSheet,
    micEnabled: State<Boolean>,
    accentColor: State<Color>
) {
    // The padding comes from the sheet so the rows line up with it; the info row applies it only
    // horizontally, with a fixed 10.dp vertically.
    val padding = lobby.padding
    Column(modifier = Modifier
        .background(AppTheme.colors.background)) {
        // The invite sheet shows while the room has free places, and hides once it is full.
        AnimatedVisibility(
            visible = playerCount < maxPlayers,
            modifier = Modifier
                .shadow(2.dp, RoundedCornerShape(12.dp, 12.dp, 0.dp, 0.dp))
                .fillMaxWidth()
        ) {
            AnimatedSheetContent(lobby)
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(ThemeColors.roomInfoBackground)
                .padding(horizontal = padding, vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The clipboard manager is read here, during composition, because a CompositionLocal
            // cannot be read inside a click callback; it is then handed to RoomCodeClickAction.
            val clipboardManager = LocalClipboardManager.current
            // Shows the room code formatted into the R.string.code resource, and tapping the text
            // runs RoomCodeClickAction.
            Text(
                text = stringResource(R.string.code, lobby.roomCode),
                modifier = Modifier.clickable(onClick = RoomCodeClickAction(clipboardManager, lobby)),
                color = Color.White,
                fontSize = 15.sp,
                fontWeight = FontWeight.W300,
                fontFamily = Typefaces.satoshiFontFamily
            )
            // The icon and its label share one clickable row, so tapping either part runs
            // ShareRoomLinkLambda.
            Row(
                modifier = Modifier.clickable(onClick = ShareRoomLinkLambda(lobby)),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.reply_baseline_24),
                    contentDescription = "share-link",
                    tint = Color.White
                )
                Text(text = stringResource(R.string.share_room_link),
                    color = Color.White,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.W300,
                    fontFamily = Typefaces.satoshiFontFamily
                )
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.enabledButtonColor)
                .padding(padding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Reading micEnabled.value here makes this recompose on each mic change, and
            // AnimatedContent animates between the enabled and disabled content; the tap uses the
            // no-ripple modifier imported as tappable.
            AnimatedContent(
                targetState = micEnabled.value,
                modifier = Modifier.tappable(onClick = ToggleMicAction(lobby)),
                label = "mic-button"
            ) { enabled ->
                ComposableSingletons2.micStatusContent(this, enabled)
            }
            // Only the host sees the start button; other players get just the mic control in this
            // row.
            if(lobby.isGameHost) {
                // StartGameAction receives maxPlayers along with the sheet, and the container
                // colour is read from accentColor on each recomposition.
                Button(onClick = StartGameAction(maxPlayers, lobby), modifier = Modifier.padding(top = 8.dp).clip(RoundedCornerShape(50)), colors = ButtonDefaults.buttonColors(containerColor = accentColor.value, contentColor = Color.White)) {
                    ComposableSingletons2.startGameLabel(this)
                }
            }
        }
    }
}
