/*
 * Launches a request in the view model's scope for one in-game product. It sets
 * premiumPurchaseState to the product body on success, or to an error state otherwise.
 */
package app.events

import androidx.lifecycle.viewModelScope
import app.ui.compose.UiState
import com.syvalix.timepass.app.utils.BaseViewModel
import kotlinx.coroutines.launch

/**
 * Job to fetch detailed information for an in-game product.
 */
fun BaseViewModel.getInGameProductDetail(productId: String, deviceType: Int) =
    viewModelScope.launch {
        try {
            val apiResult = svgRepository.getInGameProduct(deviceType, productId)
            val productDetail = apiResult.body()
            // A successful status with a null body still counts as an error, so the success state
            // never holds null.
            if (apiResult.isSuccessful && productDetail != null) {
                premiumPurchaseState.value = UiState.SuccessState(productDetail)
            } else {
                premiumPurchaseState.value = UiState.ErrorState()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            premiumPurchaseState.value = UiState.ErrorState()
        }
    }
