package app.ui.challenges

/**
 * Refresh callback that goes through the fragment's challenge view model.
 */
class RefreshChallengesAction(private val viewModel: ChallengeFriendsFragment) : () -> Unit {
    override fun invoke() {
        (viewModel.challengeViewModel.value as ChallengeFriendsViewModel).getActiveChallenges()
    }
}
