/*
 * Forwards a tap on a player from the lobby grid to the lobby's callbacks, unchanged.
 */
package app.ui.lobby

import messaging.RtmChannelMemberWithAttributes

/** A player's card was tapped to kick them: the lobby's callbacks decide (only a host may). */
class FriendSelectLambda(private val lobby: LobbyBottomSheet) : (RtmChannelMemberWithAttributes) -> Unit {
    override fun invoke(player: RtmChannelMemberWithAttributes) {
        // The callbacks are read on each tap, so a replaced set takes effect at once.
        lobby.callbacks.onPlayerClick(player)
    }
}
