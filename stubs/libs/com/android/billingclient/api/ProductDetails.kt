// Part of the Google Play Billing stand-in (see BillingClient.kt).
package com.android.billingclient.api

/** A product as the store knows it; a subscription comes with its offers. */
class ProductDetails(
    val productId: String,
    val productType: String,
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>?,
) {
    /** An offer of a subscription, named to the purchase by its token. */
    class SubscriptionOfferDetails(val offerToken: String)
}
