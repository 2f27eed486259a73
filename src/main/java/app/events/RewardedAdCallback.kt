/*
 * Tracks rewarded ad clicks and dismissals on the bridge; an impression clears the ad and loads
 * the next one, and dismissal notifies the game page and finishes any pending purchase.
 */
package app.events

import android.os.Looper
import com.google.android.gms.ads.FullScreenContentCallback
import dispatch.TaskDispatcher
import app.utils.StorageHelper

class RewardedAdCallback(val adController: GameWebBridge) : FullScreenContentCallback() {
    override fun onAdClicked() {
        super.onAdClicked()
        adController.trackAdClicked("Rewarded")
    }

    override fun onAdImpression() {
        super.onAdImpression()
        // Cleared on impression rather than dismissal, so the next ad starts loading while this
        // one is still on screen.
        adController.rewardedAd = null
        adController.loadRewardedAd()
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        if (adController.gameFragment != null) {
            adController.webView?.apply {
                evaluateJavascript(
                    """
                        javascript:c3_callFunction("CompletelyWatchedRewardedAd", []);
                    """, null
                )
                evaluateJavascript(
                    """
                        javascript:CompletelyWatchedRewardedAd();
                    """, null
                )
            }
        }

        adController.trackAdDismissed("Rewarded")

        // A pending purchase gets a toast and a TaskDispatcher posted to the main looper with
        // lastMessage; clearing the flag stops a later dismissal from repeating it.
        if (adController.adPending) {
            val json = adController.lastMessage
            StorageHelper.showToast(
                adController.context,
                "Successfully Purchased!"
            )
            android.os.Handler(Looper.getMainLooper()).post(
                TaskDispatcher(
                    18,
                    adController,
                    json,
                    "ad"
                )
            )
            adController.adPending = false
        }
    }


}
