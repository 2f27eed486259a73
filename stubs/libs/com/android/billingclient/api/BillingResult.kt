// Part of the Google Play Billing stand-in (see BillingClient.kt).
package com.android.billingclient.api

/** A store's answer: its code (BillingClient.BillingResponseCode) and a message for logs. */
class BillingResult(val responseCode: Int, val debugMessage: String)
