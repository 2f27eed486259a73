// Stand-in for com.google.android.gms.ads.rewarded.RewardedAdLoadCallback of
// play-services-ads-api, which Maven Central does not serve.
package com.google.android.gms.ads.rewarded

import com.google.android.gms.ads.LoadAdError

/** Told whether a rewarded ad load gave an ad. */
abstract class RewardedAdLoadCallback {
    /**
     * Never called here, because every load fails.
     */
    open fun onAdLoaded(ad: RewardedAd) {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}
