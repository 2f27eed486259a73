/*
 * A reusable callback object that turns on the reel's loading flag through the fragment's view
 * model.
 */
package app.platform

/** Marks the reels as loading while the rating sheet works (BaseViewModel.lastReelLoading). */
class EnableLoadingAction(private val fragment: GameReelFragment) : () -> Unit {
    override fun invoke() {
        fragment.baseViewModel.lastReelLoading.value = true
    }
}
