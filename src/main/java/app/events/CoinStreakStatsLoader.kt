/*
 * Publishes coin and streak stats into the view model's state as one-shot events: a loading event
 * first, then either the fetched result or an error.
 */
package app.events

import network.ApiResult
import network.safeApiCall
import com.syvalix.timepass.app.utils.BaseViewModel
import repository.CoinStreakStatsFetcher

class CoinStreakStatsLoader(private val viewModel: BaseViewModel) {
    suspend fun load() {
        viewModel.coinStreakStatsState.value = OneShotEvent(ApiResult.Loading())
        try {
            viewModel.coinStreakStatsState.value = OneShotEvent(
                safeApiCall(
                    CoinStreakStatsFetcher(viewModel.repo)::fetch
                )
            )
        } catch (e: Exception) {
            // An exception that escapes safeApiCall becomes an error event carrying only its
            // message.
            viewModel.coinStreakStatsState.value = OneShotEvent(
                ApiResult.Error(
                    e.message
                )
            )
        }
    }
}
