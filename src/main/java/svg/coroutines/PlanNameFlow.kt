/*
 * Maps each upstream UI state to the active plan's name, emitting null for non-success states or
 * when any link of the plan chain is missing.
 */
package svg.coroutines

import app.ui.compose.UiState
import com.syvalix.timepass.api.responses.obroTor.response.ActivePlanResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlanNameFlow(private val upstream: Flow<UiState<*>?>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        return upstream.collect(collector = PlanNameFlow.PlanNameFlowCollector(collector))
    }

    class PlanNameFlowCollector(private val collector: FlowCollector<String?>) : FlowCollector<UiState<*>?> {
        override suspend fun emit(value: UiState<*>?) {
            // A success state whose data is not an ActivePlanResponse makes the cast throw
            // ClassCastException inside collect.
            val status: String? = if (value is UiState.SuccessState) {
                (value.data as ActivePlanResponse).planData?.active_user_plan?.planName
            } else {
                null
            }
            collector.emit(status)
        }
    }
}
