package app.payments

import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.billing.OrderType
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import com.syvalix.timepass.app.ui.activity.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Listener for billing setup and disconnect events on the activity's billing client. On a
 * successful setup it queries details for one product and then starts the purchase flow for it. On
 * any failure it resets the connection state. (The decompiled class held Play Billing's own
 * isFeatureSupported, queryProductDetailsAsync and launchBillingFlow inlined; these are the
 * library's calls that it inlined.)
 */
class BillingSetupListener(val activity: MainActivity, val productId: String, val productType: OrderType) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Log.i("GooglePlayTag", "onBillingSetupFinished: ${billingResult.responseCode}, ${billingResult.debugMessage}")
        // The client must already exist: this callback is only reached after the activity created
        // it, and `!!` throws otherwise.
        val billingClient = activity.billingClient!!
        val featureResult = billingClient.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS)
        Log.i("GooglePlayTag", "onBillingSetupFinished: isProductDetailsSupported=${featureResult.responseCode == 0}")

        // Only response code 0 proceeds to the product query. Any other code follows the same
        // reset path as a disconnect.
        if (billingResult.responseCode == 0) {
            // Only the two known order types map to "inapp" and "subs".
            val type = when (productType) {
                OrderType.CoinPurchase -> BillingClient.ProductType.INAPP
                OrderType.PlanPurchase -> BillingClient.ProductType.SUBS
            }
            val product = QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(type).build()
            val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
            Log.d("GooglePlayTag", "onBillingSetupFinished: queryProductDetailsParams called for productId:$productId")

            // The query runs on the activity's lifecycle scope, so it is cancelled if the activity
            // is destroyed before details arrive.
            activity.lifecycleScope.launch {
                val productDetailsResult = activity.billingClient!!.queryProductDetails(params)
                // A failed query gives no list, which falls through to the empty-list return.
                val productDetailsList = productDetailsResult.productDetailsList.orEmpty()
                Log.i("GooglePlayTag", "queryProductDetailsAsync: ${productDetailsResult.billingResult.responseCode}, $productDetailsList")
                queryProductDetailsCoroutine(productDetailsList)
            }
        } else {
            // This branch duplicates onBillingServiceDisconnected: it marks the client
            // disconnected, reconnects, and drops the active purchase and its handler.
            activity.baseViewModel.setBillingConnected(false)
            activity.connectBillingClient()
            Log.i("GooglePlayTag", "onBillingServiceDisconnected")
            activity.baseViewModel.setActivePurchase(null)
            activity.paymentHandler = null
        }
    }

    /**
     * Reconnects right away, then clears the purchase state so no stale handler receives results
     * from the old connection.
     */
    override fun onBillingServiceDisconnected() {
        activity.baseViewModel.setBillingConnected(false)
        activity.connectBillingClient()
        Log.i("GooglePlayTag", "onBillingServiceDisconnected")
        activity.baseViewModel.setActivePurchase(null)
        activity.paymentHandler = null
    }

    private suspend fun queryProductDetailsCoroutine(productDetailsList: List<ProductDetails>) {
        // An empty list means the query failed or the product is unknown. In that case no purchase
        // is launched.
        if (productDetailsList.isEmpty()) {
            return
        }

        val productDetailsParamsList = productDetailsList.map { productDetails ->
            val builder = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails)
            // Subscriptions always use the first subscription offer's token. This assumes the
            // offers are there, and fails otherwise.
            if (productType == OrderType.PlanPurchase) {
                builder.setOfferToken(productDetails.subscriptionOfferDetails!![0].offerToken)
            }
            builder.build()
        }

        // The account id is required before launch. If it is still empty, fetching is started and
        // the flow suspends until a non-empty value is emitted.
        if (activity.baseViewModel.userUuid.value.isEmpty()) {
            activity.baseViewModel.fetchUserUuid()
        }
        // Waits until the account uuid is available
        val uuid = activity.baseViewModel.userUuid.first { it.isNotEmpty() }
        Log.d("GooglePlayTag", "queryProductDetails: setting ObfuscatedAccountId:$uuid")

        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .setObfuscatedAccountId(uuid)
            .build()
        // The purchase result itself arrives through the client's listener.
        val billingResult = activity.billingClient?.launchBillingFlow(activity, flowParams)
        Log.d("GooglePlayTag", "launchBillingFlow: ${billingResult!!.responseCode}")
    }

}
