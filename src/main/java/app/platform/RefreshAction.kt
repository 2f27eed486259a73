/*
 * Reaches the shared view model through the fragment, so it must run while the fragment is
 * attached.
 */
package app.platform

/**
 * The reels' rating sheet closed (TaskCompleteListener's second branch): the reels load again from
 * their first page.
 */
class RefreshAction(private val fragment: GameReelFragment) : () -> Unit {
    override fun invoke() = fragment.baseViewModel.resetReels()
}
