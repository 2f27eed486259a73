// Part of the Google Play Billing stand-in (see BillingClient.kt): billing-ktx's coroutine form of
// the product details query.
package com.android.billingclient.api

/** The products asked about, as the store knows them: by id and type, a subscription with one offer. */
suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams) = ProductDetailsResult(
    BillingResult(BillingClient.BillingResponseCode.OK, ""),
    params.productList.map { product ->
        val offers = if (product.productType == BillingClient.ProductType.SUBS) {
            // The token is made from the product id, so each subscription has exactly one offer
            // here. A real store issues its own tokens and may list several offers.
            listOf(ProductDetails.SubscriptionOfferDetails("offer-" + product.productId))
        } else null
        ProductDetails(product.productId, product.productType, offers)
    },
)
