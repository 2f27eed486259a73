package app.ui.lobby

import messaging.RtmChannelMemberWithAttributes

/**
 * Voice room control for the lobby. The participants map is keyed by String.
 */
interface VoiceChatController {

    fun joinRoom(roomCode: String, currentUserId: String, isHost: Boolean)
    fun bindListener(messagingChannelMembersListener: RtmChannelMemberWithAttributes)
    fun getParticipants(): HashMap<String, Any>
    fun release()
    fun stopCall()
    fun reset()
}
