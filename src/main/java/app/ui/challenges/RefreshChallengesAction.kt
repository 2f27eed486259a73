/*
 * Starts a reload of the active challenges without waiting for it and without touching the loading
 * flag.
 */
package app.ui.challenges

class RefreshChallengesAction(private val viewModel: SearchOpponentFragment) : () -> Unit {
    override fun invoke() {
        viewModel.challengeViewModel.getActiveChallenges()
    }
}
