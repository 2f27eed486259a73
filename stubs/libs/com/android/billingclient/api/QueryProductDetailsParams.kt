// Part of the Google Play Billing stand-in (see BillingClient.kt).
package com.android.billingclient.api

/** The products whose details are asked for, each by id and type. */
class QueryProductDetailsParams private constructor(val productList: List<Product>) {
    class Builder internal constructor() {
        private var products: List<Product> = emptyList()

        fun setProductList(products: List<Product>) = apply { this.products = products }

        /**
         * No checks here: the real builder rejects an empty list or products of mixed types.
         */
        fun build() = QueryProductDetailsParams(products)
    }

    /** One product asked about. */
    class Product private constructor(val productId: String, val productType: String) {
        class Builder internal constructor() {
            private var id = ""
            private var type = ""

            fun setProductId(id: String) = apply { this.id = id }

            fun setProductType(type: String) = apply { this.type = type }

            /**
             * Builds without an id or type, whereas the real builder throws when either is
             * missing.
             */
            fun build() = Product(id, type)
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
