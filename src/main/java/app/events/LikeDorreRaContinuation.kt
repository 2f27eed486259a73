package app.events

import app.ui.compose.UiState
import com.syvalix.timepass.api.responses.belbeZo.response.LikeDorreRaResponse
import com.syvalix.timepass.app.utils.BaseViewModel

/**
 * Sends a like request for a meme game and publishes the result to [likeState].
 */
suspend fun BaseViewModel.likeDorreRa(gameUuid: String, toggle: Boolean) {
    // Loading is published before the request so the like control can show progress.
    likeState.k(UiState.LoadingState(null))
    try {
        // A null body throws and is reported as an error state.
        val response: LikeDorreRaResponse = svgRepository.likeDorreRa(gameUuid, toggle).b!!
        // A missing success field counts as false.
        val status = response.success ?: false
        likeState.k(UiState.SuccessState(status))
    } catch (e: Exception) {
        likeState.k(UiState.ErrorState())
        e.printStackTrace()
    }
}
