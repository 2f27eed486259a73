// Stand-in for Google Play Billing's client (com.android.billingclient:billing and billing-ktx):
// the served library talks to the Play Store app of the device, which there is none of here, so
// no purchase could start. This client stands in for the store: it connects, knows each product it
// is asked about, and opens the purchase; nothing can be paid here, so every purchase ends unpaid,
// reported to the app's PurchasesUpdatedListener as a sheet the user closed. Whether an order was
// paid after all is the app's server's word (a test's own call settles it there).
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

/** The billing connection of one activity, with the listener that hears of its purchases. */
class BillingClient private constructor(private val purchasesListener: PurchasesUpdatedListener?) {
    private val main = Handler(Looper.getMainLooper())

    /** Connects to the stand-in store, which is always there: the listener hears OK. */
    fun startConnection(listener: BillingClientStateListener) {
        main.post { listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK, "")) }
    }

    /** Every feature the app asks about is supported. */
    fun isFeatureSupported(feature: String) = BillingResult(BillingResponseCode.OK, "")

    /**
     * Opens the purchase of the products in [params]; with nothing to pay through, the purchase
     * ends unpaid, as when the user closes the store's sheet.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        main.post { purchasesListener?.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED, "Not paid"), null) }
        return BillingResult(BillingResponseCode.OK, "")
    }

    /** Builds a client for an activity, with its purchases listener. */
    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }

        /**
         * The params are ignored, because no purchase can be left pending here.
         */
        fun enablePendingPurchases(params: PendingPurchasesParams) = this

        fun build() = BillingClient(listener)
    }

    /** The answers' codes that the app and this client use. */
    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
    }

    /** The features the app asks about. */
    object FeatureType {
        const val PRODUCT_DETAILS = "PRODUCT_DETAILS"
    }

    /** One-time products (coin packs) and subscriptions (plans). */
    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    companion object {
        /**
         * The context is ignored, since no store service is bound.
         */
        @JvmStatic
        fun newBuilder(context: Context) = Builder()
    }
}
