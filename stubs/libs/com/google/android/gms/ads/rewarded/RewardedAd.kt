// Stand-in for com.google.android.gms.ads.rewarded.RewardedAd of play-services-ads-api, which
// Maven Central does not serve. The ad SDK is not rebuilt and no ad network answers here: every
// load reports that no ad is available, so no rewarded ad is ever shown or rewarded.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.ResponseInfo

/** A loaded rewarded ad; the stand-in never makes one. */
abstract class RewardedAd {
    abstract var fullScreenContentCallback: FullScreenContentCallback?
    abstract val responseInfo: ResponseInfo
    abstract fun setOnPaidEventListener(listener: OnPaidEventListener?)
    abstract fun show(activity: Activity, listener: OnUserEarnedRewardListener)

    companion object {
        /** Answers on the caller's thread that no ad is available for [adUnitId]. */
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedAdLoadCallback) {
            // The real SDK answers later, on the main thread, after its network request. Here the
            // callback runs before load returns, inside the caller's own call.
            callback.onAdFailedToLoad(LoadAdError.noFill())
        }
    }
}
