/*
 * Copies the room code to the clipboard and then logs a room-code event with the game name and id.
 */
package app.ui.lobby

import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString

class RoomCodeClickAction(
    private val clipboardManager: ClipboardManager,
    private val sheet: InviteMultiplayerSheetFragment
) : Function0<Unit> {
    override fun invoke() {
        val roomCode = sheet.roomCode
        clipboardManager.setText(AnnotatedString(roomCode))
        // The copy happens first, so a null game id or name only skips the analytics event and
        // never the copy.
        val gameId = sheet.gameId ?: return
        val gameNameValue = sheet.gameName ?: return
        val hashMap = hashMapOf<String, Any?>(
            "GAME_NAME" to gameNameValue,
            "GAME_UUID" to gameId
        )
        val analytics = sheet.analyticsService
        analytics.trackEvent(
            "Room Code Pressed",
            "room_code_pressed",
            hashMap,
            true,
            true,
            true,
            true,
            true
        )
    }
}
