/*
 * Turns a plan id into a server order and reports it to the view model's selectedState as success
 * or error.
 */
package dialogs

import app.ui.compose.UiState
import com.syvalix.timepass.app.ui.fragment.obroTor.ObroTorViewModel

/**
 * Asks the server for an order for the plan [planId]; the plans screen starts the payment from
 * the order it posts as the selected state, or shows the error.
 */
suspend fun purchasePlan(viewModel: ObroTorViewModel, planId: String) {
    viewModel.selectedState.value = try {
        val response = viewModel.repository.createSubscriptionOrder(planId)
        val order = response.body()
        // A failed reply and a successful reply with no body both give an ErrorState with no
        // message.
        if (response.isSuccessful && order != null) UiState.SuccessState(order) else UiState.ErrorState()
    } catch (e: Exception) {
        UiState.ErrorState(e.message ?: "Unexpected Error")
    }
}
