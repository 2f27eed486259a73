// Part of the Google Play Billing stand-in (see BillingClient.kt).
package com.android.billingclient.api

/** Hears how a client's connection to the store went. */
interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)

    /**
     * Never called by this client, which stays connected, while the real store service can drop
     * the connection.
     */
    fun onBillingServiceDisconnected()
}
