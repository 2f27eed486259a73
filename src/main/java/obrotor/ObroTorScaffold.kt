/*
 * Builds the coin store screen from the fragment's two view models and lays a purchase outcome
 * sheet over it while a payment result is present. CoinStoreContent gets the coin balance, the
 * packs, the loading id and the click handlers. Tapping a pack stores it as selectedPack and asks
 * for confirmation; on confirm it calls purchaseCoinPack and writes the pack to eventState. A
 * successful coin order with a pack in event shows the bought pack, and any other result shows
 * PaymentResultSheet. Every sheet action ends in onDismiss, which hands null to
 * handlePaymentResult and clears eventState.
 */
package obrotor

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import app.billing.OrderType
import app.billing.PurchaseState
import app.membership.ui.CoinStoreContent
import app.purchase.PaymentResultSheet
import app.ui.compose.UiState

/**
 * Reads two shared view models: baseViewModel holds the payment result, coin balance and avatar
 * ownership, and obroTorViewModel holds the store's packs, messages and events.
 */
@Composable
fun ObroTorScaffold(fragment: ObroTorFragment) {
    val paymentData = fragment.baseViewModel.paymentResult.collectAsState().value
    val purchaseState = paymentData?.result
    // Reads the same flow as paymentData; the type and the result together decide which sheet
    // appears.
    val orderType = fragment.baseViewModel.paymentResult.collectAsState().value?.type
    // Shared by the callbacks of both sheets.
    val onDismiss: () -> Unit = {
        fragment.baseViewModel.handlePaymentResult(null)
        fragment.obroTorViewModel.eventState.value = null
    }
    Surface {
        val pendingAvatar by fragment.obroTorViewModel.coinPacks.collectAsState()
        val message by fragment.obroTorViewModel.message.collectAsState()
        // Only a LoadingState message yields an id; any other state passes null.
        val messageId = (message as? UiState.LoadingState)?.id
        val isAvatarPurchased by fragment.baseViewModel.isPlanActive.collectAsState()
        val packData by fragment.obroTorViewModel.event.collectAsState()
        CoinStoreContent(
            isAvatarPurchased,
            BuyClickAction(fragment),
            {
                // Back closes the screen by popping the activity's fragment back stack.
                fragment.requireActivity().supportFragmentManager.popBackStack()
            },
            TryAvatarClickAction(fragment),
            { pack ->
                fragment.selectedPack = pack
                fragment.showBuyPrompt("To purchase the coins in the app", "Buy Coins") {
                    fragment.obroTorViewModel.purchaseCoinPack(pack)
                    fragment.obroTorViewModel.eventState.value = pack
                }
            },
            fragment.baseViewModel.coins.collectAsState().value,
            pendingAvatar,
            messageId,
            fragment.obroTorViewModel::getCoinPacks,
            fragment.showPurchaseAvatarCard,
        )
        // With no result, no sheet is drawn and only the store shows.
        if (purchaseState != null) {
            // A successful coin purchase shows the bought pack instead of the result sheet
            if (purchaseState == PurchaseState.Success && orderType == OrderType.CoinPurchase && packData != null) {
                // All three conditions must hold. For example, a successful order of another type,
                // or a success with no pack in event, falls through to PaymentResultSheet.
                PurchasedProductSheet(
                    Modifier.fillMaxWidth(1.0f),
                    packData?.image.orEmpty(),
                    452982096L,
                    // The coins just bought then fly in (the coins-won animation), over the store.
                    { onDismiss(); fragment.navigationProvider.showCoinsWon() },
                ) {}
            } else {
                // The four lambdas are, in order, done, retry, purchase history and help, and each
                // one calls onDismiss.
                PaymentResultSheet(
                    Modifier,
                    purchaseState,
                    onDismiss,
                    {
                        fragment.analyticsService.trackEvent(
                            "Payment Sheet Done Clicked",
                            eventProperties = hashMapOf("SCREEN_NAME" to "Premium Store Screen"),
                        )
                        onDismiss()
                    },
                    {
                        // With no selectedPack nothing is prompted, but the retry is still tracked
                        // and the sheet is still dismissed.
                        fragment.selectedPack?.let { pack ->
                            fragment.showBuyPrompt("To purchase the coins in the app", "Buy Coins") {
                                fragment.obroTorViewModel.purchaseCoinPack(pack)
                                fragment.obroTorViewModel.eventState.value = pack
                            }
                        }
                        fragment.analyticsService.trackEvent(
                            "Payment Sheet Retry Clicked",
                            eventProperties = hashMapOf("SCREEN_NAME" to "Premium Store Screen"),
                        )
                        onDismiss()
                    },
                    {
                        // Dismisses first, then logs and moves to the list screen.
                        onDismiss()
                        fragment.analyticsService.trackEvent(
                            "Purchase History Clicked",
                            eventProperties = hashMapOf(
                                "SCREEN_NAME" to "Premium Store Screen",
                                "SEGMENT_NAME" to "Payment Result Sheet",
                            ),
                        )
                        fragment.navigationProvider.openListFragment()
                    },
                    {
                        // Help only dismisses the sheet and logs the click; it opens no screen.
                        onDismiss()
                        fragment.analyticsService.trackEvent(
                            "Help And Support Clicked",
                            eventProperties = hashMapOf("SCREEN_NAME" to "Premium Store Screen"),
                        )
                    },
                )
            }
        }
    }
}
