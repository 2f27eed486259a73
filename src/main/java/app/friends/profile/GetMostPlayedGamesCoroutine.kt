/*
 * Loads a user's most played games into the view model's state, setting loading first.
 */
package app.friends.profile

import com.syvalix.timepass.api.responses.gameFeed.GameFeedResponse
import app.ui.compose.UiState
import com.syvalix.timepass.app.ui.fragment.friends.profile.FriendsProfileViewModel

suspend fun getMostPlayedGames(viewModel: FriendsProfileViewModel, socialId: String) {
    try {
        viewModel.mostPlayedGames.value = UiState.LoadingState(null)
        val apiState = viewModel.repository.getMostPlayedGames(socialId)
        // A missing body makes the not-null assertion throw, and the catch turns that into an
        // error state like any network failure.
        viewModel.mostPlayedGames.value = UiState.SuccessState(apiState.body()!!.results)
    } catch (e: Exception) {
        viewModel.mostPlayedGames.value = UiState.ErrorState()
    }
}
