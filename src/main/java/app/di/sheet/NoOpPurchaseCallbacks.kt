/*
 * Default sheet listener: every callback is empty and getSessionToken returns null, so landscape
 * expansion never happens.
 */
package app.di.sheet

class NoOpPurchaseCallbacks : GameCallbacks {
    override fun getSessionToken(): String? = null
    override fun onUseCoinsClicked() {}
    override fun saveSetting(productId: String, productTitle: String) {}
    override fun showMessage(amount: Int, productId: String, productTitle: String) {}
    override fun onCancelled() {}
}
