package app.belbezo.ui

import com.syvalix.timepass.belbeZo.DorreRaViewModel

private suspend fun DorreRaViewModel.reportDorreRa(
    memeId: String,
    description: String
) {
    try {
        val response = repository.reportDorreRa(memeId = memeId, description = description)
        // Only an explicit success == true counts as reported; a null body or a false success sets
        // false.
        reportedState.value = response.body()?.success == true
    } catch (e: Exception) {
        e.printStackTrace()
        // A failed request is still marked as reported.
        reportedState.value = true
    }
}
