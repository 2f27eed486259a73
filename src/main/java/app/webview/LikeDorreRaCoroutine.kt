package app.webview

import app.ui.compose.UiState
import com.syvalix.timepass.api.responses.belbeZo.response.LikeDorreRaResponse
import com.syvalix.timepass.app.ui.fragment.webview.WebViewViewModel

suspend fun likeDorreRa(
    viewModel: WebViewViewModel,
    id: String,
    like: Boolean,
) {
    // Loading is set first so observers see it before the request suspends.
    viewModel.challengeResult.value = UiState.LoadingState(null)
    try {
        val result = viewModel.svgRepository.likeDorreRa(id, like)

        // A null data or a non-LikeDorreRaResponse payload throws here, so the catch below
        // reports it as an ErrorState.
        val site = result.data!! as LikeDorreRaResponse
        // A missing success flag counts as false.
        viewModel.challengeResult.value = UiState.SuccessState(site.success ?: false)
    } catch (e: Exception) {
        viewModel.challengeResult.value = UiState.ErrorState(0)
        e.printStackTrace()
    }
}
