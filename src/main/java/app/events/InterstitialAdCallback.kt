package app.events

import com.google.android.gms.ads.FullScreenContentCallback

class InterstitialAdCallback(val adController: GameWebBridge) : FullScreenContentCallback() {
    override fun onAdClicked() {
        super.onAdClicked()
        // The label tags this callback's events apart from the rewarded ad's, which share the same
        // tracking calls.
        adController.trackAdClicked("Interstitial")
    }
    /** Called when ad is dismissed.  */
    override fun onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        super.onAdDismissedFullScreenContent()
        // Dismissal is tracked after the base call runs.
        adController.trackAdDismissed("Interstitial")
    }

}
