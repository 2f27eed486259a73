// Stand-in for com.google.android.gms.ads.FullScreenContentCallback of play-services-ads-api,
// which Maven Central does not serve: what a shown full-screen ad reports.
package com.google.android.gms.ads

/** The events of a full-screen ad while it shows; the app overrides the ones it tracks. */
abstract class FullScreenContentCallback {
    /**
     * No ad ever loads here, so none of these events is ever called.
     */
    open fun onAdClicked() {}
    open fun onAdImpression() {}
    open fun onAdShowedFullScreenContent() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
}
