// Part of the Google Play Billing stand-in (see BillingClient.kt).
package com.android.billingclient.api

/** A purchase the store took payment for; the stand-in store takes none. */
class Purchase
