/*
 * Gates a purchase on the user's active plan. When isPurchased is false, it launches a loading job
 * that waits for the first settled activePlan state. An active plan opens the online screen, a
 * missing or inactive plan calls onComplete, and an error shows a toast.
 */
package obrotor

import app.ui.compose.UiState
import app.utils.StorageHelper
import com.syvalix.timepass.api.responses.obroTor.response.ActivePlanResponse
import kotlinx.coroutines.flow.first

class PurchaseInitiateAction(
    private val isPurchased: Boolean,
    private val fragment: ObroTorFragment,
    private val onComplete: () -> Unit,
) {
    operator fun invoke() {
        if (!isPurchased) {
            val baseModel = fragment.baseViewModel
            // Looks up the active membership before going on with the purchase
            baseModel.launchWithLoading(
                cacheKey = null,
            ) {
                // first suspends past LoadingState values; for example, Loading followed by
                // Success returns the Success.
                val state = baseModel.activePlan.first { (it is UiState.LoadingState).let { isLoading -> isLoading.not() } }
                when (state) {
                    is UiState.SuccessState -> {
                        val data = (state.data as ActivePlanResponse).planData
                        if (data == null || data.active_user_plan == null) {
                            onComplete()
                        } else if (data.active_user_plan.isActive == true) {
                            fragment.navigationProvider.openOnlineScreen()
                        } else {
                            onComplete()
                        }
                    }
                    is UiState.ErrorState -> {
                        StorageHelper.showToast(
                            fragment.requireContext(),
                            "Could not fetch membership details.",
                        )
                    }
                    else -> Unit
                }
            }
        }
        // Runs on every call, whatever isPurchased is, in addition to any call made from the
        // lookup block.
        onComplete()
    }
}
