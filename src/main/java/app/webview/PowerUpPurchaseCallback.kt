/*
 * Bridges PowerPurchaseDialog's GameCallbacks to the two bridge functions held here. Coin spending
 * and ad requests carry true plus the product, and a cancel carries false with price 0. The
 * orientation is handed over through getSessionToken.
 */
package app.webview

import app.di.sheet.GameCallbacks
import app.di.sheet.PowerPurchaseDialog

/**
 * What the power-up sheet (PowerPurchaseDialog) tells the game screen, set on the sheet by
 * RewardedAdRunnable: a power paid with coins goes to the bridge's coin callback, the choice to
 * watch an ad to its rewarded-ad callback (each hands the power to the page once done, and does
 * nothing on false), and the sheet lays itself out for the game's orientation.
 */
class PowerUpPurchaseCallback(
    private val gameFragment: GameFragment,
    private val spentCoins: Function4<Boolean?, String, String, Int, Unit>,
    private val showRewardedAd: Function3<Boolean?, String, String, Unit>,
    private val dialog: PowerPurchaseDialog,
) : GameCallbacks {
    /** The coins were spent (the sheet saw the purchase succeed): [price] coins for [productId]. */
    override fun showMessage(price: Int, productId: String, productTitle: String) {
        spentCoins(true, productId, productTitle, price)
    }

    /** The player chose to watch an ad for [productId]. */
    override fun saveSetting(productId: String, productTitle: String) {
        showRewardedAd(true, productId, productTitle)
    }

    /**
     * The sheet reads the layout orientation through this token slot, so the value is the
     * fragment's orientation string and not a session token.
     */
    override fun getSessionToken(): String? = gameFragment.orientation

    /** Too few coins: the sheet closes and the page gets nothing. */
    override fun onCancelled() {
        // The product comes from the dialog, because this callback gets no arguments. With false
        // and price 0, the receiving side can see that nothing was bought.
        spentCoins(false, dialog.productId, dialog.productTitle, 0)
    }

    /** A guest asked to pay with coins, which needs an account: the sheet closes and the page gets nothing. */
    override fun onUseCoinsClicked() {
        // Only the sheet is closed here, and neither bridge callback is called.
        dialog.dismiss()
    }
}
