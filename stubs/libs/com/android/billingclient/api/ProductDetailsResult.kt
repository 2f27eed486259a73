// Part of the Google Play Billing stand-in (see BillingClient.kt).
package com.android.billingclient.api

/** The store's answer to a product details query, with the products it knows. */
class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)
