package app.events

import androidx.lifecycle.viewModelScope
import app.ui.compose.UiState
import com.google.android.gms.internal.play_billing.w0_2
import com.syvalix.timepass.app.utils.BaseViewModel
import kotlinx.coroutines.launch

/**
 * Job to fetch detailed information for an in-game product.
 */
fun BaseViewModel.getInGameProductDetail(productId: String, deviceType: Int) =
    viewModelScope.launch {
        try {
            // Any exception thrown by the call or its result handling lands in the catch below,
            // not the else branch.
            val apiResult = svgRepository.joinRoom(deviceType, productId)
            val productDetail = apiResult.data
            // Success needs both a successful response and a non-null body; either failing yields
            // an error state.
            if (apiResult.response.isSuccessful && productDetail != null) {
                premiumPurchaseState.value = UiState.SuccessState(productDetail)
            } else {
                premiumPurchaseState.value = UiState.ErrorState()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            w0_2.j(0, premiumPurchaseState)
        }
    }
