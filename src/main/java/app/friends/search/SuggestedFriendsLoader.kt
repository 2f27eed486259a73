/*
 * Fills suggestions from getSuggestedFriends, moving from loading to success or error state.
 */
package app.friends.search

import android.util.Log
import app.ui.compose.UiState
import com.syvalix.timepass.app.ui.fragment.friends.search.FriendsSearchViewModel

/**
 * Loads the suggested friends into the view model.
 */
class SuggestedFriendsLoader(
    private val viewModel: FriendsSearchViewModel
) {
    @JvmSuppressWildcards
    suspend fun load() {
        viewModel.suggestions.value = UiState.LoadingState()
        // Cleared so earlier statuses do not override those of the new list.
        viewModel.friendStatuses.value = emptyMap()
        try {
            // A null body throws at !!, giving the same logged error state as a failed request.
            viewModel.suggestions.value = UiState.SuccessState(
                viewModel.apiService.getSuggestedFriends().body()!!.data
            )
        } catch (e: Exception) {
            Log.e("FriendsSearchViewModel", "getSuggestedFriends: ", e)
            viewModel.suggestions.value = UiState.ErrorState()
        }
    }
}
