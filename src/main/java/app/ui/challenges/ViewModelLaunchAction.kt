/*
 * Launches in the view model's scope and calls either with an onSuccess handler, which stores the
 * result's first value as recentChallenge and its uiState as selectedGame, and a trailing block
 * that refreshes challenges.
 */
package app.ui.challenges

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

private class ViewModelLaunchAction(
    private val viewModel: ChallengeFriendsViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            either(onSuccess = {
                val first = it.first
                viewModel.recentChallenge.value = first
                viewModel.selectedGame.value = first.uiState
            }) { viewModel.refreshChallenges() }
        }
    }
}
