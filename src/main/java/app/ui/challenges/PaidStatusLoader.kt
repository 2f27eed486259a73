package app.ui.challenges

import android.util.Log

suspend fun ChallengeDetailsViewModel.loadPaidStatus(challengeId: String) {
    // Null marks the status as unknown until a response arrives, and it stays null if the request
    // fails.
    secondaryState.value = null
    try {
        val response = api.getChallengePaymentStatus(challengeId).body()!!
        if (response.success) {
            // Stores the inverse of paid, so true means not yet paid.
            secondaryState.value = !response.data.paid
        } else {
            throw Exception()
        }
    } catch (e: Exception) {
        Log.e("TAG", "getPaidStatus: ", e)
    }
}
