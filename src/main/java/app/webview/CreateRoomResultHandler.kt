/*
 * Reacts to a create-room result. On error it re-enables the action button and hides the spinner.
 * On success it records the room on GameFragment, loads the room's players, starts the room and
 * opens the call session as host.
 */
package app.webview

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.syvalix.timepass.api.responses.multiplayer.response.CreateRoomResponse
import com.syvalix.timepass.databinding.LoadingBinding
import app.events.OneShotEvent
import kotlinx.coroutines.launch
import network.ApiResult

internal class CreateRoomResultHandler(
    private val binding: LoadingBinding,
    private val fragment: GameFragment,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        (p1 as OneShotEvent<ApiResult<CreateRoomResponse>>).getContentIfNotHandled()
            ?.let {
                // Loading is ignored, so the button stays disabled and the spinner stays visible
                // until an Error or Success arrives.
                when (it) {
                    is ApiResult.Error -> binding.run {
                        actionButton.run {
                            isClickable = true
                            alpha = 1f
                        }
                        progressIndicator.visibility = View.GONE
                    }

                    is ApiResult.Loading -> Unit
                    is ApiResult.Success -> {
                        // The room is started only when both the fragment's gameId and the
                        // response's roomId are non-null.
                        fragment.gameId?.let { id ->
                            it.data?.roomData?.roomId?.let {
                                // roomCode must be set before loadRoomPlayers is launched, because
                                // that function reads fragment.roomCode for its backend query.
                                fragment.roomCode = it
                                fragment.lifecycleScope.launch { loadRoomPlayers(fragment, id) }
                                fragment.getWebViewModel().startRoom(it.toInt(), id)
                            }
                        }

                        it.data.let {
                            fragment.getBaseViewModel()
                            it?.roomData?.maxCapacity
                        }
                        fragment.whatsAppMsg = it.data?.roomData?.shareableText
                        // A missing share text stores an empty lastReelId instead of null.
                        fragment.getBaseViewModel().lastReelId = fragment.whatsAppMsg ?: ""
                        fragment.bottomSheetDialog?.dismiss()
                        // The dialog is dismissed, the session started and the host flag set even
                        // when no room id came back.
                        fragment.startAgoraSession(false, true)
                        fragment.isGameHost = true
                    }
                }
            }
    }
}
