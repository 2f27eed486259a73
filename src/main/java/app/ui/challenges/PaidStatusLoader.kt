package app.ui.challenges

import android.util.Log

suspend fun ChallengeDetailsViewModel.loadPaidStatus(challengeId: String) {
    // Null marks the status as unknown until a response arrives, and it stays null if the request
    // fails.
    secondaryState.value = null
    try {
        val response = api.getChallengePaymentStatus(challengeId).body()!!
        if (response.success) {
            // True once the entry fee is paid: the server no longer asks for it.
            secondaryState.value = !response.data.needToPay
        } else {
            throw Exception()
        }
    } catch (e: Exception) {
        Log.e("TAG", "getPaidStatus: ", e)
    }
}
