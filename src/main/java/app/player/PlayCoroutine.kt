/*
 * Restarts playback with the item's url, doing nothing when url is null; otherwise it stops, plays
 * the url, then mutes exactly while loadingState is true.
 */
package app.player

import com.syvalix.timepass.api.responses.belbeZo.AvailableOptionItem
import com.syvalix.timepass.app.mediaPlayer.AudioViewModel

suspend fun playCoroutine(
    item: AvailableOptionItem,
    audioViewModel: AudioViewModel,
) {
    val item = item.url ?: return
    audioViewModel.playerController.stop()
    audioViewModel.playerController.play(item)
    audioViewModel.playerController.setMuted(muted = audioViewModel.loadingState.value)
}
