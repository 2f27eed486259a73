/*
 * Acts on the result of buying voice chat. Success records the purchase, sets
 * webViewViewModel.isReady from the response's isBought flag, posts true to the shared
 * purchaseState and then closes the dialog. Error only resets isReady to false, so the dialog
 * stays open and nothing is tracked or shown.
 */
package app.coins

import network.ApiResult
import app.events.OneShotEvent
import com.syvalix.timepass.api.responses.rewards.BuyVoiceChat

class VoiceChatPaymentObserver(
    private val fragment: ConsumeCoinsFragment
) : (OneShotEvent<ApiResult<BuyVoiceChat>>) -> Unit {

    override operator fun invoke(event: OneShotEvent<ApiResult<BuyVoiceChat>>) {

        val result = event.getContentIfNotHandled() ?: return

        when (result) {

            is ApiResult.Success -> {

                fragment.trackPurchaseEvent(
                    purchaseStatus = "PAYMENT_SUCCESS",
                    gameName = fragment.placeholderText.orEmpty(),
                    gameId = fragment.placeholderLabel.orEmpty(),
                    gameFrom = fragment.gameFrom,
                    categoryName = fragment.categoryName,
                    flow = fragment.useCoinFor
                )

                // Null data, a null isBought or false all give false, and the == true comparison
                // handles the nullable Boolean.
                val isBought =
                    (result.data as BuyVoiceChat?)?.isBought == true

                fragment.webViewViewModel.isReady = isBought

                // postValue can be called from any thread and delivers on the main thread later.
                // true is posted even when isBought is false.
                fragment.baseViewModel.purchaseState.postValue(true)

                // The dialog is made cancelable and then cancelled, where the other payment
                // observers dismiss it.
                fragment.dialog?.apply {
                    setCancelable(true)
                    cancel()
                }
            }

            is ApiResult.Error -> {
                fragment.webViewViewModel.isReady = false
            }

            is ApiResult.Loading -> Unit
        }
    }
}
