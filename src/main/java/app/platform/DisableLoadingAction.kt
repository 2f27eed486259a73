/*
 * A reusable callback object that turns off the reel's loading flag through the fragment's view
 * model.
 */
package app.platform

/** Clears the reels' loading mark that [EnableLoadingAction] set. */
class DisableLoadingAction(private val fragment: GameReelFragment) : () -> Unit {
    override fun invoke() {
        fragment.baseViewModel.lastReelLoading.value = false
    }
}
