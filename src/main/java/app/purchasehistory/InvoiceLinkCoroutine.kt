package app.purchasehistory

import app.ui.compose.UiState
import com.syvalix.timepass.app.ui.fragment.obroTor.purchaseHistory.PurchaseHistoryViewModel

/**
 * Publishes the invoice link, or an error, through messageLiveData instead of returning it.
 */
suspend fun invoiceLink(
  viewModel: PurchaseHistoryViewModel,
  itemId: String
) = try {
  val response = viewModel.repository.getPurchaseInvoice(itemId)
  // A null body throws here and lands in the catch as an error state.
  viewModel.messageLiveData.value = UiState.SuccessState(response.body()!!.data.url)
} catch (ex: Exception) {
  ex.printStackTrace()
  // Setting value requires the main thread, so callers must run this on the main dispatcher.
  viewModel.messageLiveData.value = UiState.ErrorState()
}
