// Part of the Google Play Billing stand-in (see BillingClient.kt).
package com.android.billingclient.api

/** A purchase to open: its products (with a subscription's offer) and the buyer's account id. */
class BillingFlowParams private constructor(val productDetailsParamsList: List<ProductDetailsParams>, val obfuscatedAccountId: String) {
    class Builder internal constructor() {
        private var products: List<ProductDetailsParams> = emptyList()
        private var accountId = ""

        fun setProductDetailsParamsList(products: List<ProductDetailsParams>) = apply { this.products = products }

        fun setObfuscatedAccountId(accountId: String) = apply { this.accountId = accountId }

        /**
         * Builds with an empty product list too, whereas the real builder rejects that with an
         * exception.
         */
        fun build() = BillingFlowParams(products, accountId)
    }

    /** One product of the purchase. */
    class ProductDetailsParams private constructor(val productDetails: ProductDetails?, val offerToken: String?) {
        class Builder internal constructor() {
            private var details: ProductDetails? = null
            private var token: String? = null

            fun setProductDetails(details: ProductDetails) = apply { this.details = details }

            fun setOfferToken(token: String) = apply { this.token = token }

            /**
             * No check here: the real builder throws when no product details were set.
             */
            fun build() = ProductDetailsParams(details, token)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
