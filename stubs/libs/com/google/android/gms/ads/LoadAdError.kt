// Stand-in for com.google.android.gms.ads.LoadAdError of play-services-ads-api, which Maven
// Central does not serve: why an ad load failed.
package com.google.android.gms.ads

/** A failed load; the stand-in loads report "no fill" (code 3), as when no ad is available. */
class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain) {
    companion object {
        /** No ad network is served here, so every load ends with no ad to show. */
        internal fun noFill() = LoadAdError(3, "No fill.", "com.google.android.gms.ads")
    }
}
