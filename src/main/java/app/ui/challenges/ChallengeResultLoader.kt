/*
 * Loads one challenge result into selectedResult, moving it from loading to success or error.
 */
package app.ui.challenges

import android.util.Log
import app.ui.compose.UiState

suspend fun ChallengeDetailsViewModel.loadChallengeResult(challengeId: String) {
    try {
        selectedResult.value = UiState.LoadingState(null)
        // A null body makes the `!!` throw, and the catch turns that into ErrorState.
        val response = api.getChallengeResult(challengeId).body()!!
        selectedResult.value = UiState.SuccessState(response)
    } catch (e: Exception) {
        Log.e("TAG", "getChallengeResult: ", e)
        selectedResult.value = UiState.ErrorState()
    }
}
