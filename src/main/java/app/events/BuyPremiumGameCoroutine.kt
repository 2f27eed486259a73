/*
 * Buys a premium game by product id, posting Loading to the view model's buyPremiumGameState and
 * then the repository's result.
 */
package app.events

import network.ApiResult
import com.syvalix.timepass.app.utils.BaseViewModel

internal class BuyPremiumGameCoroutine(
    private val viewModel: BaseViewModel,
    private val productId: String
) {
    suspend fun execute() {
        viewModel.buyPremiumGameState.postValue(OneShotEvent(ApiResult.Loading()))
        try {
            val response = viewModel.svgRepository.buyPremiumGame(productId)
            viewModel.buyPremiumGameState.postValue(OneShotEvent(response))
        } catch (e: Exception) {
            // Any exception is posted in place of the result as an Error holding its message.
            viewModel.buyPremiumGameState.postValue(OneShotEvent(ApiResult.Error(e.message)))
        }
    }
}
