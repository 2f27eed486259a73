/*
 * Runs onActive only for a successful plan response whose expiry date is still in the future.
 * Loading and error states do nothing.
 */
package app.settings

import app.events.isFutureDate
import app.ui.compose.UiState
import com.syvalix.timepass.api.responses.obroTor.response.ActivePlanResponse

class PlanExpiryCheck(
    private val response: UiState<ActivePlanResponse>,
    private val onActive: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (response is UiState.SuccessState) {
            val plan = response.data.planData?.active_user_plan
            // With no plan or no expiry date, a fixed fallback timestamp in the same pattern is
            // checked instead.
            val expiryDate = plan?.expiryDate ?: "2021-01-06T10:00:00.000000Z"
            val isPlanActive = expiryDate.isFutureDate("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'")
            if (isPlanActive) {
                onActive()
            }
        }
    }
}
