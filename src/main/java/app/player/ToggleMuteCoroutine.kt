/*
 * Mutes the player controller exactly when loadingState currently holds true.
 */
package app.player

import com.syvalix.timepass.app.mediaPlayer.AudioViewModel

suspend fun toggleMuteCoroutine(
    viewModel: AudioViewModel,
) {
    viewModel.playerController.setMuted(viewModel.loadingState.value)
}
