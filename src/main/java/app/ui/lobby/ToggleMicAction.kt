/*
 * Toggles the mic through the parent game fragment, passing Lobby as the source; the sheet must be
 * that fragment's child.
 */
package app.ui.lobby

import app.webview.GameFragment

/** The lobby's mic button: the player's voice chat mutes or speaks (GameFragment.toggleMic). */
class ToggleMicAction(private val lobby: LobbyBottomSheet) : () -> Unit {
    override fun invoke() {
        (lobby.requireParentFragment() as GameFragment).toggleMic("Lobby")
    }
}
