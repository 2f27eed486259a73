// Part of the Google Play Billing stand-in (see BillingClient.kt).
package com.android.billingclient.api

/** Which purchases may stay pending (paid later): the app allows it for one-time products. */
class PendingPurchasesParams private constructor() {
    class Builder internal constructor() {
        /**
         * Records nothing, so the built params carry no setting here.
         */
        fun enableOneTimeProducts() = this

        fun build() = PendingPurchasesParams()
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
