/*
 * Sends a report for a meme through the view model's repository and records the outcome in
 * reportedState.
 */
package app.belbezo.ui

import com.syvalix.timepass.belbeZo.DorreRaViewModel

internal suspend fun DorreRaViewModel.reportDorreRa(
    memeId: String,
    description: String
) {
    try {
        val response = repository.reportDorreRa(id = memeId, reason = description)
        reportedState.value = response.body()?.success == true
    } catch (e: Exception) {
        e.printStackTrace()
        // A failed call still sets reportedState to true.
        reportedState.value = true
    }
}
