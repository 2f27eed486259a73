// Stand-in for com.google.android.gms.ads.OnPaidEventListener of play-services-ads-api, which
// Maven Central does not serve: told the revenue of a shown ad.
package com.google.android.gms.ads

/** Receives the paid value of an ad impression. */
fun interface OnPaidEventListener {
    /**
     * Never called here, because no ad ever loads.
     */
    fun onPaidEvent(value: AdValue)
}
