/*
 * Connects a game page running in a WebView to the Android host: page JavaScript calls the
 * @JavascriptInterface methods, which forward to GameFragment, analytics, haptics, sharing and ad
 * display. Ads are loaded at construction; rewardedAd and interstitialAd are then read by the show
 * methods. A missing rewarded ad triggers a reload, and failures are reported back to the page by
 * evaluating JavaScript. Because WebView invokes interface methods off the main thread, UI work is
 * posted to the main looper or run through runOnUiThread. The purchase callback factories return
 * lambdas that either show a rewarded ad or grant a coin purchase and record it.
 */
package app.events

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.ads.AnalyticsSink
import app.utils.StorageHelper
import dispatch.TaskDispatcher
import app.webview.GameFragment
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.syvalix.timepass.R
import kotlinx.coroutines.flow.StateFlow

class GameWebBridge(
    val context: Context,
    val activity: Activity,
    val gameFragment: GameFragment?,
    val analytics: AnalyticsSink,
    val gameName: String,
    val gameUuid: String,
    val coinsEnabled: Boolean,
    val adsEnabled: Boolean,
    val hasPlanStateFlow: StateFlow<Boolean>,
    val webView: WebView?,
    val tournamentUuid: String?
) {
    /**
     * Built once and reused for both the interstitial and the rewarded load requests.
     */
    val adRequest = AdRequest.Builder().build()
    /**
     * Read by showAds: when null, the page is told that the interstitial failed instead of an ad
     * being shown.
     */
    var interstitialAd: InterstitialAd? = null
    /**
     * Assigned in loadRewardedAd's onAdLoaded; each show path checks it and starts a new load when
     * it is null.
     */
    var rewardedAd: RewardedAd? = null
    var rewardEarned: Boolean = false
    val logListener: ((String) -> Unit)? = null
    var pendingProductId: String = ""
    /** Set when a watched rewarded ad earned [lastMessage], the product to grant on dismissal. */
    var adPending: Boolean = false
    var lastMessage: String = ""
    /**
     * Looked up once at construction and used only by the Long overload of hapticFeedback; the Int
     * overload looks up its own on every call.
     */
    val vibrator: Vibrator? = context.getSystemService(Vibrator::class.java)
    init {
        // The interstitial is requested only if the plan flow's value is false at construction
        // time; later changes to the flow are not observed here.
        if (!hasPlanStateFlow.value && hasPlanStateFlow.value == false) {
            InterstitialAd.load(
                context,
                context.getString(R.string.google_interstitial_ad_within_game_interstitial_id),
                adRequest,
                InterstitialLoadCallback(this)
            )
        }
        // The rewarded ad is loaded whatever the plan state is.
        loadRewardedAd()
    }

    fun trackPurchase(
        productId: String,
        productName: String,
        growthFactor: Int,
        isCoin: Boolean,
        isAd: Boolean,
        coinValue: Int
    ) {
        val params = hashMapOf<String, Any?>(
            "PRODUCT_ID" to productId,
            "GAME_NAME" to gameName,
            "GAME_UUID" to gameUuid,
            "PRODUCT_TITLE" to productName,
            "COIN_TRANSACTION" to isCoin,
            "REWARDED_AD" to isAd,
            "COIN_VALUE" to coinValue,
            "GROWTH_FACTOR" to growthFactor
        )

        // All five trailing arguments are true, so whatever their declared order, every send
        // option that sendDesignEvent names is switched on.
        analytics.trackEvent("In Game Product Purchased", "in_game_product_purchased", params, true, true, true, true, true)
    }

    /**
     * trackAdClicked, trackAdDismissed and trackAdLoaded build the same four parameters, with
     * AD_FROM fixed to "In Game", and differ only in the event names.
     */
    fun trackAdClicked(adType: String) {
        val params = hashMapOf<String, Any?>(
            "AD_TYPE" to adType,
            "GAME_NAME" to gameName,
            "GAME_UUID" to gameUuid,
            "AD_FROM" to "In Game"
        )

        analytics.trackEvent("Ad Clicked", "ad_clicked", params, true, true, true, true, true)
    }

    fun trackAdDismissed(adType: String) {
        val params = hashMapOf<String, Any?>(
            "AD_TYPE" to adType,
            "GAME_NAME" to gameName,
            "GAME_UUID" to gameUuid,
            "AD_FROM" to "In Game"
        )

        analytics.trackEvent("Ad Dismissed", "ad_dismissed", params, true, true, true, true, true)
    }

    fun trackAdLoaded(adType: String) {
        val params = hashMapOf<String, Any?>(
            "AD_TYPE" to adType,
            "GAME_NAME" to gameName,
            "GAME_UUID" to gameUuid,
            "AD_FROM" to "In Game"
        )

        analytics.trackEvent("Ad Loaded", "ad_loaded", params, true, true, true, true, true)
    }
    @JavascriptInterface
    fun logGameEvents(message: String) {
        // Forwards to the log listener when one is set
        logListener?.invoke(message)
    }

    @JavascriptInterface
    fun gameStarted() {
        // WebView runs interface methods on its own background thread, so the fragment call is
        // posted to the main looper.
        gameFragment?.let { frag ->
            Handler(Looper.getMainLooper()).post {
                frag.startTimer()
            }
        }

    }

    @JavascriptInterface
    fun gameOver() {
        gameFragment?.let { frag ->
            Handler(Looper.getMainLooper()).post {
                frag.finishGame()
            }
        }
    }

    @JavascriptInterface
    fun chanceLeft(count: Int) {
        gameFragment?.let { frag ->
            Handler(Looper.getMainLooper()).post {
                frag.getWebViewModel().setChances(count)
            }
        }
        // The analytics event is sent at once on the bridge thread, so it can be recorded before
        // the posted setChances runs; a null tournament UUID is sent as an empty string.
        val params = hashMapOf<String, Any?>(
            "CHANCES" to count,
            "TOURNAMENT_UUID" to (tournamentUuid ?: "")
        )

        analytics.trackEvent("Chances Left", eventProperties = params)
    }

    @JavascriptInterface
    fun showLeaderboard() {
        gameFragment?.onLeaderboardClick()
    }

    @JavascriptInterface
    fun pageReady() {
        gameFragment?.getWebViewModel()?.loadingState?.value = false
    }

    @JavascriptInterface
    fun showRewardedAds() {
        // Both the null check and show run on the UI thread, as the ad API requires.
        activity.runOnUiThread {
            if (rewardedAd != null) {
                // The lambda is the reward listener, so the page's RewardedAdsWatchedByUser() runs
                // only when the user earns the reward, not when the ad is closed early.
                rewardedAd?.show(activity) {
                    gameFragment?.webView?.post {
                        gameFragment.webView!!.evaluateJavascript("RewardedAdsWatchedByUser()") { }
                    }
                }
            } else {
                // No ad is shown for this call; if the new load fails, its failure callback tells
                // the page FailedToShowRewardedAd.
                loadRewardedAd()
            }
        }
    }

    @JavascriptInterface
    fun sendDesignEvent(
        status: String,
        design01: String,
        design02: String,
        design03: String,
        design04: String,
        design05: String,
        earnedCoins: Int
    ) {
        val params = hashMapOf<String, Any?>(
            "GAME_NAME" to gameName,
            "GAME_UUID" to gameUuid,
            "STATUS" to status,
            "DESIGN01" to design01,
            "DESIGN02" to design02,
            "DESIGN03" to design03,
            "DESIGN04" to design04,
            "DESIGN05" to design05,
            "VALUE" to earnedCoins
        )

        // Only the AppsFlyer flag is true, so this design record goes to that one sink;
        // sendProgressionEvent uses the same routing.
        analytics.trackEvent("Design Record", eventProperties = params, sendFirebase = false, sendTracker = false, sendViral = false, sendAppsFlyer = true, sendFlows = false)
    }

    @JavascriptInterface
    fun sendProgressionEvent(
        status: String,
        progression1: String,
        progression2: String,
        progression3: String,
        earnedCoins: Int
    ) {
        val params = hashMapOf<String, Any?>(
            "GAME_NAME" to gameName,
            "GAME_UUID" to gameUuid,
            "STATUS" to status,
            "PROGRESSION01" to progression1,
            "PROGRESSION02" to progression2,
            "PROGRESSION03" to progression3,
            "VALUE" to earnedCoins
        )

        analytics.trackEvent("Progression Record", eventProperties = params, sendFirebase = false, sendTracker = false, sendViral = false, sendAppsFlyer = true, sendFlows = false)
    }


    @JavascriptInterface
    fun hapticFeedback(duration: Int) {
        val durationMs = duration.toLong()
        val systemService = context.getSystemService(Vibrator::class.java)
        // The VibrationEffect overload of vibrate exists from API 26; older versions take a raw
        // millisecond count.
        if (Build.VERSION.SDK_INT >= 26) {
            systemService?.vibrate(CompatUtils.createOneShotEffect(durationMs))
        } else {
            @Suppress("DEPRECATION")
            systemService?.vibrate(durationMs)
        }
    }

    @JavascriptInterface
    fun hapticFeedback(durationMs: Long) {
        // This overload uses the effect-based call only from API 29 and falls back to the
        // deprecated millisecond call below that.
        if (Build.VERSION.SDK_INT >= 29) {
            vibrator?.vibrate(CompatUtils.createOneShotEffect(durationMs))
        } else {
            @Suppress("DEPRECATION")
            vibrator?.vibrate(durationMs)
        }
    }

    @JavascriptInterface
    fun showAds() {
        activity.runOnUiThread {
            if (interstitialAd != null) {
                interstitialAd?.show(activity)
            } else {
                if (gameFragment != null) {
                    // Two failure calls are made, one through c3_callFunction and one as a plain
                    // global function, so a page that defines either form receives it; JavaScript
                    // parses the leading "javascript:" as a statement label, so the call still
                    // runs.
                    gameFragment.webView?.evaluateJavascript(
                        """
                        javascript:c3_callFunction("FailedToShowInterstitialAd", []);
                    """.trimIndent(), null
                    )
                    gameFragment.webView?.evaluateJavascript(
                        """
                        javascript:FailedToShowInterstitialAd();
                    """.trimIndent(), null
                    )
                }
            }
        }
    }

    @JavascriptInterface
    fun exitGame() {
        val frag = gameFragment ?: return
        // A null tournamentMode counts as false. Both branches use the same event names, but only
        // tournament mode passes the game image to the exit sheet.
        if (frag.tournamentMode == true) {
            val image = frag.gameImage
            val data = hashMapOf<String, Any?>("GameImage" to image)
            frag.trackBackPress("Game Exit Pressed", "game_exit_pressed")
            frag.navigationProvider.showTournamentGameExitSheet(data)
        } else {
            frag.showSimilarGamesSheet("Game Exit Pressed", "game_exit_pressed")
        }

    }

    @JavascriptInterface
    fun shareGame(message: String) {
        val frag = gameFragment ?: return
        // The deeplink follows the page's text after one space; for example, "Beat my score!"
        // becomes "Beat my score! " followed by the deeplink.
        val data = "$message ${frag.deeplink}"
        try {
            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, data)
            }
            // A null title lets the system chooser use its default heading.
            val shareIntent = Intent.createChooser(sendIntent, null)
            frag.requireContext().startActivity(shareIntent)

        } catch (_: PackageManager.NameNotFoundException) { }
    }



    fun loadRewardedAd() {
        val adUnitId = context.getString(R.string.google_interstitial_ad_within_game_rewarded_id)
        RewardedAd.load(context, adUnitId, adRequest, object : RewardedAdLoadCallback() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Failure is reported through the constructor's webView, and only when a fragment
                // is present; no retry is scheduled here.
                if (gameFragment != null) {
                    webView?.evaluateJavascript(
                        """
                        javascript:c3_callFunction("FailedToShowRewardedAd", []);
                    """, null
                    )
                    webView?.evaluateJavascript(
                        """
                        javascript:FailedToShowRewardedAd();
                    """, null
                    )
                }
            }

            override fun onAdLoaded(ads: RewardedAd) {
                rewardedAd = ads
                trackAdLoaded("Rewarded")
                // The full-screen callback and the paid-event listener are attached to each newly
                // loaded ad, because every load produces a new RewardedAd instance.
                rewardedAd?.fullScreenContentCallback = RewardedAdCallback(this@GameWebBridge)
                rewardedAd?.setOnPaidEventListener(AdRevenueListener(this@GameWebBridge, "Rewarded", R.string.google_interstitial_ad_within_game_rewarded_id, ads.responseInfo))
            }
        })
    }

    @JavascriptInterface
    fun showPurchaseOptions(productId: String, growthFactor: Int) {
        // The purchase flow is wrapped in ProductPurchaseRunnable and started on the UI thread,
        // since this method is called from the WebView's thread.
        activity.runOnUiThread(
            ProductPurchaseRunnable(
                this,
                productId,
                growthFactor
            )
        )
    }

    /**
     * Returns a callback for the purchase flow. A success of null or false does nothing; true
     * shows the rewarded ad with a listener that carries the product, title and index, or shows a
     * toast and reloads when no ad is ready.
     */
    fun RewardedPurchaseCallback(index: Int): (Boolean?, String, String) -> Unit {
        return {success,productId,title->
            if (success == true) {
                if (rewardedAd != null) {
                    rewardedAd?.show(
                        activity,
                        RewardEarnedListener(this, productId, title, index)
                    )
                } else {
                    StorageHelper.showToast(context, "Something went wrong!!")
                    loadRewardedAd()
                }
            }
        }
    }

    /**
     * Returns a callback that, only when success is true, shows a toast, posts a TaskDispatcher
     * carrying the product id and "coin" to the main looper, and records the purchase with index
     * as growthFactor and price as coinValue.
     */
    fun PurchaseSuccessCallback(index: Int): (Boolean?, String, String, Int) -> Unit {
        return {success,productId,title,price->
            if (success == true) {
                StorageHelper.showToast(context, "Successfully Purchased!")
                Handler(Looper.getMainLooper()).post(
                    TaskDispatcher(
                        18,
                        this@GameWebBridge,
                        productId,
                        "coin"
                    )
                )
                trackPurchase(productId, title, index, isCoin = true, isAd = false, coinValue = price)
            }
        }
    }
}
