// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAd of play-services-ads-api,
// which Maven Central does not serve. The ad SDK is not rebuilt and no ad network answers here:
// every load reports that no ad is available, so no interstitial is ever shown.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo

/** A loaded interstitial; the stand-in never makes one. */
abstract class InterstitialAd {
    abstract var fullScreenContentCallback: FullScreenContentCallback?
    abstract var onPaidEventListener: OnPaidEventListener?
    abstract val responseInfo: ResponseInfo
    abstract fun show(activity: Activity)

    companion object {
        /** Answers on the caller's thread that no ad is available for [adUnitId]. */
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            // The real SDK answers later, on the main thread, after its network request. Here the
            // callback runs before load returns, inside the caller's own call.
            callback.onAdFailedToLoad(LoadAdError.noFill())
        }
    }
}
