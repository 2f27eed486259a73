/*
 * Publishes earnings into the view model's earningState as one-shot events: a loading event first,
 * then the safeApiCall result.
 */
package app.events

import network.ApiResult
import network.safeApiCall
import com.syvalix.timepass.app.utils.BaseViewModel
import repository.EarningsFetcher

class EarningsLoader(val viewModel: BaseViewModel) {
    suspend fun load() {
        viewModel.earningState.value = OneShotEvent(ApiResult.Loading())
        try {
            viewModel.earningState.value = OneShotEvent(
                safeApiCall(
                    EarningsFetcher(viewModel.repo)::fetch
                )
            )
        } catch (e: Exception) {
            // If the fetch throws past safeApiCall, the loading event is replaced by an error
            // event holding the exception message.
            viewModel.earningState.value = OneShotEvent(
                ApiResult.Error(
                    e.message
                )
            )
        }
    }
}
