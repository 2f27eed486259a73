/*
 * Declares a room's voice and membership calls; their order and effects belong to whichever sheet
 * implements them.
 */
package app.ui.lobby

import messaging.RtmChannelMemberWithAttributes

/** The room controls a lobby sheet offers, as the invite sheet answers them. */
interface LobbyManager {
    fun release()

    fun bindListener(player: RtmChannelMemberWithAttributes)

    fun onStopCall()

    fun reset()

    fun joinRoom(roomCode: String?, gameImageUrl: String?, isEmoji: Boolean)

    fun getParticipants(): HashMap<String, Any>
}
