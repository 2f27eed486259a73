// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback of
// play-services-ads-api, which Maven Central does not serve.
package com.google.android.gms.ads.interstitial

import com.google.android.gms.ads.LoadAdError

/** Told whether an interstitial load gave an ad. */
abstract class InterstitialAdLoadCallback {
    /**
     * Never called here, because every load fails.
     */
    open fun onAdLoaded(ad: InterstitialAd) {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}
