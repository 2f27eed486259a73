/*
 * Fetches a random opponent for the query, then loads that player's profile, and publishes
 * progress through selectedFlow.
 */
package app.ui.challenges

import android.util.Log
import app.ui.compose.UiState
import com.syvalix.timepass.app.ui.fragment.challenges.SearchOpponentViewModel

suspend fun SearchOpponentViewModel.loadRandomPlayer(query: String) {
    try {
        selectedFlow.value = UiState.LoadingState(null)
        val response = api.getRandomPlayerForChallenge(query).body()!!
        // The profile request runs only after a successful first response.
        if (response.success) {
            val res = api.getUserProfile(response.data.strangerSocialId).body()!!
            selectedFlow.value = UiState.SuccessState(res.data.user)
        } else {
            // An unsuccessful response is thrown so the catch sets ErrorState, just as network or
            // null-body failures do.
            throw Exception()
        }
    } catch (e: Exception) {
        Log.e("TAG", "getRandomPlayerFor: ", e)
        selectedFlow.value = UiState.ErrorState()
    }
}
