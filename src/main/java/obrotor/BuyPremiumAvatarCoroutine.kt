/*
 * Buys the avatar given by avatarId through the view model's repository and publishes the result
 * into avatarPurchaseState. A signed-out user returns early and the state is left unchanged. Every
 * failure becomes the same ErrorState("UnexpectedError"), whether it is an unsuccessful HTTP
 * response, an empty body or a thrown exception.
 */
package obrotor

import app.ui.compose.UiState
import com.syvalix.timepass.app.ui.fragment.obroTor.ObroTorViewModel

class BuyPremiumAvatarCoroutine(
    private val viewModel: ObroTorViewModel,
    private val avatarId: String,
) {
    suspend operator fun invoke(): kotlin.Unit {
        val isLoggedIn = viewModel.sharedPrefs.isLoggedIn()
        if (!isLoggedIn) {
            return
        }
        try {
            val response = viewModel.repository.purchasePremiumAvatar(avatarId)
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    val responseBody = body.data
                    // A null data field makes the !! throw, and the catch below turns that into
                    // the ErrorState.
                    viewModel.avatarPurchaseState.value = UiState.SuccessState(responseBody!!)
                } else {
                    viewModel.avatarPurchaseState.value = UiState.ErrorState("UnexpectedError")
                }
            } else {
                viewModel.avatarPurchaseState.value = UiState.ErrorState("UnexpectedError")
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
            viewModel.avatarPurchaseState.value = UiState.ErrorState("UnexpectedError")
        }
    }
}
