package app.events

import androidx.lifecycle.viewModelScope
import com.syvalix.timepass.app.utils.BaseViewModel
import app.ui.compose.UiState
import kotlinx.coroutines.launch

/**
 * Job to handle coin transactions for in-game products.
 * Checks for authentication and completes the purchase through the repository.
 */
fun BaseViewModel.getInGameProductPurchase(productId: String, deviceType: Int) =
    viewModelScope.launch {
        try {
            // An empty token counts as logged out; the repository is never called, and the login
            // message is shown instead.
            if (sharedPrefsService.getAccessToken().length <= 0) {
                transactionState.value = UiState.ErrorState(message = "Login first to make coin transaction!")
                return@launch
            }
            // The data must be non-null and the response successful for a success state; anything
            // else shows the generic message.
            val apiResult = svgRepository.purchaseInGameProduct(deviceType, productId)
            val transactionResult = apiResult.body()
            if (apiResult.isSuccessful && transactionResult != null) {
                transactionState.value = UiState.SuccessState(transactionResult)
                // The coins were spent: the balance is read again, as after a coin payment
                // (handlePaymentResult), so the next power-up sheet weighs the price against it.
                getUserDetails()
            } else {
                transactionState.value = UiState.ErrorState(message = "Hold on! Something went wrong!!")
            }
        } catch (e: Exception) {
            // Thrown exceptions show the same generic message as an unsuccessful response, so the
            // user cannot tell the two apart.
            e.printStackTrace()
            transactionState.value = UiState.ErrorState(message = "Hold on! Something went wrong!!")
        }
    }
