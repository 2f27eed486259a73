/*
 * Sheet state holder whose setter does not store the chosen player but kicks them: when the
 * fragment's user is the game host, it sends a JSON-encoded AgoraChannelMessage on the RTM
 * channel, and a KickMessageCallback receives the result for that user id.
 */
package app.webview

import android.util.Log
import com.google.gson.Gson
import app.ui.lobby.SheetStateHolder
import messaging.RtmChannelMemberWithAttributes
import messaging.AgoraChannelMessage

class PlayerKickHandler(
    private val sheetState: RtmChannelMemberWithAttributes,
    private val fragment: GameFragment
) : SheetStateHolder {
    /**
     * Always returns the player given at construction, since setSheetState never replaces it.
     */
    override fun getSheetState(): RtmChannelMemberWithAttributes {
        return sheetState
    }
    override fun setSheetState(player: RtmChannelMemberWithAttributes) {
        fragment.let {
            if (it.isGameHost) {
                val targetUserId: String = player.member.userId
                Log.d("TAG", "kTest: sending kick message in agora for $targetUserId")
                // For userId "42" the message text is "player-kicked:42"; non-hosts send nothing.
                val message = AgoraChannelMessage("player-kicked:$targetUserId")
                val jsonString = Gson().toJson(message)
                val rtmMessage = it.rtmClient.createMessage().apply {
                    text = jsonString
                }
                it.rtmChannel.sendMessage(rtmMessage, KickMessageCallback(targetUserId))
            }
        }
    }
}
