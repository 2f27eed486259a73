/*
 * Reacts to the start-game API event. Events already consumed or still loading are ignored. On
 * success it tells the channel the game has started, hands the game URL to the send callback,
 * marks the fragment as started and closes the lobby sheet. On error it only shows a toast.
 */
package app.webview

import android.widget.Toast
import com.google.gson.Gson
import com.syvalix.timepass.R
import app.events.OneShotEvent
import messaging.AgoraChannelMessage
import kotlin.Unit
import network.ApiResult

class GameStartHandler(
    private val fragment: GameFragment
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // A null from getContentIfNotHandled ends the call here, so one event is acted on at most
        // once.
        val result = (value as OneShotEvent<ApiResult<*>>).getContentIfNotHandled() ?: return

        if (result is ApiResult.Loading) {
            return
        }

        if (result is ApiResult.Success<*>) {
            val notifyText = "game-started"
            val jsonNotificationText =
                Gson().toJson(AgoraChannelMessage(notifyText))
            val channelMessage = fragment.rtmClient.createMessage()
            channelMessage.text = jsonNotificationText
            // For a room code 1234 and user id 7 this gives gameUrl +
            // "?roomId=1234&playerId=7&show_ads=true"; the values are joined without URL encoding.
            val gameStartUrl = fragment.gameUrl + "?roomId=" + fragment.roomCode +
                    "&playerId=" + fragment.agoraUserId + "&show_ads=true"
            fragment.rtmChannel.sendMessage(
                channelMessage,
                RtmPostToMainCallback(
                    fragment,
                    gameStartUrl
                )
            )
            // These run as soon as sendMessage returns, not from the callback, so the lobby closes
            // whether or not the send later succeeds.
            fragment.isGameStarted = true
            fragment.multiplayerLobbySheetFragment.dismiss()
        } else if (result is ApiResult.Error) {
            Toast.makeText(
                fragment.requireContext(),
                fragment.getString(R.string.unable_to_start_game),
                Toast.LENGTH_SHORT
            ).show()
        }

    }
}
