// Stand-in for com.google.android.gms.ads.ResponseInfo of play-services-ads-api, which Maven
// Central does not serve: what an ad load answered, which the analytics sink reports.
package com.google.android.gms.ads

import android.os.Bundle

/**
 * The adapter that filled the ad, if any, and the extras of the mediation response (group and
 * A/B test names).
 */
class ResponseInfo(val loadedAdapterResponseInfo: AdapterResponseInfo?, val responseExtras: Bundle)
