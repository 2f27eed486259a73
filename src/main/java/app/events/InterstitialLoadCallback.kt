/*
 * Handles a successful interstitial load by storing the ad on the bridge, recording the load, and
 * attaching a full-screen callback and a paid-event listener to it.
 */
package app.events

import com.google.android.gms.ads.LoadAdError
import com.syvalix.timepass.R
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialLoadCallback(val adController: GameWebBridge) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        adController.interstitialAd = ad
        adController.trackAdLoaded("Interstitial")

        adController.interstitialAd?.fullScreenContentCallback =
            InterstitialAdCallback(
                adController
            )

        adController.interstitialAd?.let {
            // The revenue listener is tagged Interstitial and given this ad's ad-unit string
            // resource and its response info.
            it.onPaidEventListener = AdRevenueListener(adController, "Interstitial", R.string.google_interstitial_ad_within_game_interstitial_id, it.responseInfo)
        }
    }
}
