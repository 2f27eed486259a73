// Stand-in for com.google.android.gms.ads.AdapterResponseInfo of play-services-ads-api, which
// Maven Central does not serve: the ad source that filled an ad.
package com.google.android.gms.ads

/**
 * Names and ids of the ad source and of its instance, as the mediation response gave them.
 */
class AdapterResponseInfo(
    val adSourceName: String,
    val adSourceId: String,
    val adSourceInstanceName: String,
    val adSourceInstanceId: String,
)
