/*
 * Sets the loading flag, waits for the active-challenge fetch unless skipInitialLoad is set, and
 * then clears the flag.
 */
package app.ui.challenges

class RefreshChallengesJob(private val viewModel: ChallengeFriendsViewModel) {
    suspend fun run() {
        viewModel.isLoading.value = true
        if (!viewModel.skipInitialLoad) {
            viewModel.getActiveChallenges().join()
        }
        viewModel.isLoading.value = false
    }
}
