/*
 * Acts on the result of a coin-streak stats request by keeping the fragment's coinBalance field
 * and its balance text in step, and by showing or hiding the loading views. Loading shows the
 * progress views. Error shows the balance stored in preferences. Success prefers the balance from
 * the response and falls back to the stored one. Only the success path rebuilds the action
 * buttons, and it does so after the new balance is assigned.
 */
package app.coins

import android.view.View
import network.ApiResult
import app.events.OneShotEvent
import app.format.NumberFormatter
import com.syvalix.timepass.api.responses.coins.CoinStreakStatsResponse

class CoinStreakStatsObserver(
    private val fragment: ConsumeCoinsFragment
) : (OneShotEvent<ApiResult<CoinStreakStatsResponse>>) -> Unit {

    override operator fun invoke(event: OneShotEvent<ApiResult<CoinStreakStatsResponse>>) {

        // A null content stops the call before any UI change.
        val result = event.getContentIfNotHandled() ?: return

        when (result) {

            is ApiResult.Error -> {
                // The stored balance is also written to coinBalance so the field matches the text,
                // but the action buttons are not rebuilt on this path.
                val localBalance = fragment.sharedPrefsService.getCoinBalance()
                fragment.coinBalance = localBalance
                fragment.binding.apply {
                    tvCoinBalanceAmount.text = NumberFormatter.format(localBalance)
                    loadingProgress.visibility = View.GONE
                    loadingText.visibility = View.GONE
                }
            }

            is ApiResult.Loading -> {
                fragment.binding.apply {
                    loadingProgress.visibility = View.VISIBLE
                    loadingText.visibility = View.VISIBLE
                }
            }

            is ApiResult.Success -> {

                // The cast to a nullable type means a null data and a null coinBalance both fall
                // through to the stored balance.
                val balanceFromApi =
                    (result.data as CoinStreakStatsResponse?)?.coinBalance
                        ?: fragment.sharedPrefsService.getCoinBalance()

                fragment.coinBalance = balanceFromApi

                fragment.binding.apply {
                    tvCoinBalanceAmount.text = NumberFormatter.format(balanceFromApi)
                }

                // This runs after coinBalance is set, so if setupActionButtons reads that field it
                // sees the new value.
                fragment.setupActionButtons(fragment.useCoinFor)

                fragment.binding.apply {
                    loadingProgress.visibility = View.GONE
                    loadingText.visibility = View.GONE
                }
            }
        }
    }
}
