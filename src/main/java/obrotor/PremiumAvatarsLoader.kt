package obrotor

import com.syvalix.timepass.app.ui.fragment.obroTor.ObroTorViewModel
import app.ui.compose.UiState

class PremiumAvatarsLoader(private val viewModel: ObroTorViewModel) {
    /**
     * Any failure, including an empty body or null avatars list hitting the non-null assertions,
     * is caught below instead of leaving the state unchanged.
     */
    suspend fun load() {
        try {
            val premiumAvatars = viewModel.repository.getPremiumAvatars()
            val list = premiumAvatars.body()!!.avatars!!

            // Update the purchase state with the result
            viewModel.purchaseState.value = UiState.SuccessState(list)
        } catch (e: Exception) {
            e.printStackTrace()
            // On failure the screen shows the error with its retry.
            viewModel.purchaseState.value = UiState.ErrorState()
        }
    }
}
