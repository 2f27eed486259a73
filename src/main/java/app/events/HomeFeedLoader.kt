/*
 * Loads the home feed into homeFeedState: the state is set to loading, then to a feed sorted by
 * position, or to an error on any exception.
 */
package app.events

import android.util.Log
import app.ui.compose.UiState
import com.syvalix.timepass.app.data.home.HomeFeedResponse
import com.syvalix.timepass.app.utils.BaseViewModel

suspend fun getHomeFeed(model: BaseViewModel) {
    try {
        model.homeFeedState.value = UiState.LoadingState(null)
        val response = model.api.getHomeFeed()
        // A response without a body throws NullPointerException, which also ends in ErrorState.
        val data = (response.body() as HomeFeedResponse).data.homeFeed
        val sortedData = data.sortedBy { it.position }
        // An empty feed is treated as a failure, so the screen gets ErrorState rather than an
        // empty SuccessState.
        if (sortedData.isEmpty()) throw Exception()
        model.homeFeedState.value = UiState.SuccessState(sortedData)
    } catch (e: Exception) {
        Log.e("BaseViewModel", "getHomeFeed: ", e)
        model.homeFeedState.value = UiState.ErrorState()
    }

}
