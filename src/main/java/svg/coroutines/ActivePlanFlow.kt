/*
 * Turns each upstream UI state into a single Boolean saying whether the user's current plan is
 * active, by wrapping the downstream collector in a mapping collector.
 */
package svg.coroutines

import app.ui.compose.UiState
import com.syvalix.timepass.api.responses.obroTor.response.ActivePlanResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActivePlanFlow(private val upstream: Flow<UiState<*>?>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        return upstream.collect(collector = ActivePlanFlow.ActivePlanFlowCollector(collector))
    }

    class ActivePlanFlowCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<UiState<*>?> {
        override suspend fun emit(value: UiState<*>?) {
            // Only a success state yields a real flag; null, other states or a missing plan field
            // emit false, so downstream never sees null.
            val status: Boolean = if (value is UiState.SuccessState) {
                val data = value.data
                (data as ActivePlanResponse).planData?.active_user_plan?.isActive ?: false
            } else {
                false
            }
            collector.emit(status)
        }
    }
}
