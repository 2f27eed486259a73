/*
 * Acts on the result of buying a premium game. On success it records the purchase, opens the game
 * screen in fragment_container with parameters read from the fragment, reloads user details and
 * dismisses the dialog. On error it shows a failure toast and dismisses the dialog. Loading
 * results are ignored.
 */
package app.coins

import android.widget.Toast
import network.ApiResult
import com.syvalix.timepass.api.responses.rewards.BuyPremiumGameResponse
import app.events.OneShotEvent
import com.syvalix.timepass.R

class PremiumPaymentObserver(
    private val fragment: ConsumeCoinsFragment
) : (OneShotEvent<ApiResult<BuyPremiumGameResponse>>) -> Unit {

    override operator fun invoke(event: OneShotEvent<ApiResult<BuyPremiumGameResponse>>) {

        val result = event.getContentIfNotHandled() ?: return

        when (result) {

            is ApiResult.Success -> {

                // gameFrom fills both gameFrom and SEGMENT_NAME. categoryName in this map is fixed
                // to "Premium Game", while the tracking call below uses fragment.categoryName.
                val params =
                    hashMapOf<String, Any?>(
                        "gameJsonObject" to fragment.gameJson,
                        "gameFrom" to fragment.gameFrom,
                        "SEGMENT_NAME" to fragment.gameFrom,
                        "categoryName" to "Premium Game",
                        "roomId" to fragment.voiceChatRoomId,
                        "USE_COIN_FOR" to fragment.useCoinFor,
                        "VOICE_CHAT_COST" to fragment.voiceChatCost
                    )

                // A null name or id is reported as an empty string.
                fragment.trackPurchaseEvent(
                    "PAYMENT_SUCCESS",
                    fragment.placeholderText.orEmpty(),
                    fragment.placeholderLabel.orEmpty(),
                    fragment.gameFrom,
                    fragment.categoryName,
                    fragment.useCoinFor
                )

                fragment.navigationProvider.showGameFragment(
                    containerId = R.id.fragment_container,
                    data = params
                )
                // This asks the activity-shared view model to reload user details after navigation
                // has been requested.
                fragment.baseViewModel.getUserDetails()

                // The dialog is dismissed only when one exists.
                fragment.dialog?.dismiss()
            }

            is ApiResult.Error -> {

                // requireContext throws if the fragment is no longer attached.
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(R.string.transaction_failed),
                    Toast.LENGTH_SHORT
                ).show()

                fragment.dialog?.dismiss()
            }

            is ApiResult.Loading -> Unit
        }
    }
}
