/*
 * Sets playState to AudioState(false) first, then stops the view model's player controller.
 */
package app.player

import app.belbezo.ui.AudioState
import com.syvalix.timepass.app.mediaPlayer.AudioViewModel

suspend fun stopCoroutine(
    viewModel: AudioViewModel
) {
    viewModel.playState.value =
        AudioState(false)
    viewModel.playerController.stop()
}
