// Part of the Google Play Billing stand-in (see BillingClient.kt).
package com.android.billingclient.api

/** Hears how a purchase ended, with the purchases made (none when unpaid). */
fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}
