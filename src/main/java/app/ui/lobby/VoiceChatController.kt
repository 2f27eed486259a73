/*
 * Callbacks for the voice-chat room: room info, leaving, tapping a player, starting a game and
 * closing.
 */
package app.ui.lobby

import messaging.RtmChannelMemberWithAttributes

interface VoiceChatController {

    fun onInfoClick()
    fun getRoomInfo(): HashMap<String, Any?>
    fun onLeaveRoomClick()
    fun onPlayerClick(player: RtmChannelMemberWithAttributes)
    /**
     * The isForceStart flag is passed along with the user and room ids.
     */
    fun onStartGame(anonymousUserId: String, roomId: String, isForceStart: Boolean)
    fun onClose()
}
