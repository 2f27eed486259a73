// Stand-in for com.google.android.gms.ads.AdValue of play-services-ads-api, which Maven Central
// does not serve: the revenue of one paid ad event, which the app's analytics sink reports.
package com.google.android.gms.ads

/**
 * The paid value of one ad impression: [valueMicros] millionths of [currencyCode], with the
 * precision the network reported.
 */
class AdValue(val precisionType: Int, val currencyCode: String, val valueMicros: Long)
