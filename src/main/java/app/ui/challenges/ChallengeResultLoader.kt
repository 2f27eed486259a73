package app.ui.challenges

import android.util.Log
import app.ui.compose.UiState
import app.ui.compose.setErrorState

/**
 * Loading is set before the request, so the view shows a spinner until success or the error state
 * replaces it.
 */
suspend fun ChallengeDetailsViewModel.loadChallengeResult(challengeId: String) {
    try {
        resultState.value = UiState.LoadingState(null)
        val response = api.getChallengeResult(challengeId).body()!!
        resultState.value = UiState.SuccessState(response)
    } catch (e: Exception) {
        Log.e("TAG", "getChallengeResult: ", e)
        setErrorState(0, resultState)
    }
}
