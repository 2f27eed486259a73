// Stand-in for com.google.android.gms.ads.AdError of play-services-ads-api, which Maven Central
// does not serve: why an ad could not be loaded or shown.
package com.google.android.gms.ads

/** An error [code] with its [message], from the ad SDK's [domain]. */
open class AdError(val code: Int, val message: String, val domain: String)
