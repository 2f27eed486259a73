/*
 * Handles the join-room API result for the game fragment. On success it copies the host and
 * started flags (each false when missing) and the shareable text into the fragment. It reports the
 * join only when both a game id and a room id are known, then closes the join sheet and starts the
 * voice session. On error it shows a toast and resets the loading button.
 */
package app.webview

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.multiplayer.response.JoinRoomResponse
import app.events.OneShotEvent
import kotlin.Unit
import kotlinx.coroutines.launch
import network.ApiResult
import com.syvalix.timepass.databinding.LoadingBinding

class JoinRoomHandler(
    private val binding: LoadingBinding,
    private val fragment: GameFragment
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val result = (value as OneShotEvent<ApiResult<*>>).getContentIfNotHandled() ?: return

        if (result is ApiResult.Loading) {
            return
        }

        if (result is ApiResult.Success<*>) {

            // The payload may be null; every field read below then falls back to false or null
            // instead of throwing.
            val response = result.data as JoinRoomResponse?
            val isHost: Boolean = response?.joinRoomData?.isHost ?: false
            val isGameStarted = response?.joinRoomData?.isStarted ?: false
            fragment.whatsAppMsg = response?.joinRoomData?.shareableText
            // A missing shareable text is stored as "" here, while whatsAppMsg itself stays null.
            fragment.getBaseViewModel().lastReelId = fragment.whatsAppMsg ?: ""

            fragment.isGameHost = isHost

            val gameId = fragment.gameId
            if (gameId != null) {

                val roomId = response?.joinRoomData?.roomId
                // Both ids are required; if either is missing, the live-activity update and
                // onRoomJoined are skipped, but the sheet still closes and the session still
                // starts.
                if (roomId != null) {

                    fragment.lifecycleScope.launch {
                        fragment.getBaseViewModel().updateReelLiveActivity(gameId)
                    }

                    fragment.getWebViewModel().onRoomJoined(
                        roomId = roomId.toInt(), gameId = gameId
                    )
                }
            }

            fragment.bottomSheetDialog?.dismiss()

            // Called on every successful join, whatever happened with the ids above.
            fragment.startAgoraSession(isGameStarted, isHost)

        } else if (result is ApiResult.Error) {
            Toast.makeText(
                fragment.requireContext(),
                fragment.getString(R.string.room_not_found),
                Toast.LENGTH_SHORT
            ).show()

            // Undoes the loading state, making the button clickable and fully opaque and hiding
            // the spinner, so the user can try another room code.
            binding.actionButton.isClickable = true
            binding.actionButton.alpha = 1.0f
            binding.progressIndicator.visibility = View.GONE
        }

    }
}
