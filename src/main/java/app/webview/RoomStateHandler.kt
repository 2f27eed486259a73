/*
 * Reacts to the leave-room result: only a successful result makes the player leave the channel and
 * resets the lobby.
 */
package app.webview

import app.events.OneShotEvent
import network.ApiResult

/**
 * Observer of the leave-room request (a player left, or was kicked): once the backend has
 * dropped the player, they leave the room's channel and its lobby, and the mode sheet asks
 * again how to play.
 */
class RoomStateHandler(private val fragment: GameFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // The value must be a OneShotEvent, or the cast throws. An event already handled yields no
        // content.
        val result = (value as OneShotEvent<*>).getContentIfNotHandled()
        // A null, already-handled or failed result returns before anything is left.
        if (result !is ApiResult.Success<*>) return
        fragment.leaveChannel()
        if (fragment.isLobbyShown()) {
            fragment.multiplayerLobbySheetFragment.dismiss()
            fragment.showDurationPicker()
        }
    }
}
