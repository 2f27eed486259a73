/*
 * Draws the lobby's header row. The thumbnail and name are on the left, a spacer comes next, then
 * the info and leave icons, which reach the lobby's callbacks only when tapped.
 */
package app.ui.lobby

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.tokens.AppTheme

/**
 * The lobby's top bar: the game's picture and name, the room's info, and leaving the room (which
 * asks first, LobbyActionHandler.onLeaveRoomClick).
 */
class LobbyTopBar(private val lobby: LobbyBottomSheet) {
    @Composable
    operator fun invoke() {
        // The horizontal padding comes from the lobby, so the header lines up with the sheet's
        // other content.
        Row(
            Modifier.fillMaxWidth().padding(horizontal = lobby.padding, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The lobby itself is passed on, so the thumbnail and name read its current game.
            GameThumbnailContent(lobby)
            UserNameText(lobby)
            // The weighted spacer pushes the two icons to the end of the row.
            Spacer(Modifier.weight(1f))
            // The callbacks are read at tap time, not when composed.
            IconButton(onClick = { lobby.callbacks.onInfoClick() }) {
                // The content description is what accessibility services announce for the button.
                Icon(Icons.Filled.Info, contentDescription = "room-info", tint = AppTheme.colors.onBackground)
            }
            IconButton(onClick = { lobby.callbacks.onLeaveRoomClick() }) {
                // AutoMirrored flips the exit icon in right-to-left layouts.
                Icon(Icons.AutoMirrored.Filled.ExitToApp, contentDescription = "leave-room", tint = AppTheme.colors.onBackground)
            }
        }
    }
}
