/*
 * Handles a product purchase request from the game bridge. It asks the bridge to load a rewarded
 * ad. If a game fragment is attached, it posts a RewardedAdRunnable to the main thread with the
 * fragment, whether an ad is currently held, the product id, the index and two bridge callbacks
 * built for that index.
 */
package app.events;

import android.os.Handler;
import android.os.Looper;

import app.webview.GameFragment;
import app.webview.RewardedAdRunnable;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class ProductPurchaseRunnable implements Runnable {

    public final GameWebBridge owner;
    public final String productId;
    public final int index;

    public ProductPurchaseRunnable(GameWebBridge owner, String productId, int index) {
        this.owner = owner;
        this.productId = productId;
        this.index = index;
    }

    @Override
    public final void run() {
        GameWebBridge bridge = this.owner;
        Intrinsics.checkNotNullParameter(bridge, "this$0");
        String $productId = this.productId;
        Intrinsics.checkNotNullParameter($productId, "$productId");
        bridge.loadRewardedAd();
        GameFragment fragment = bridge.getGameFragment();
        // Without a fragment the request ends after the ad load, and nothing is shown.
        if (fragment != null) {
            // Read right after loadRewardedAd, so it reflects whatever ad the bridge holds at that
            // moment.
            boolean adAvailable = bridge.getRewardedAd() != null;
            Function3 onRewarded = bridge.RewardedPurchaseCallback(index);
            Function4 onPurchaseSuccess = bridge.PurchaseSuccessCallback(index);
            // Posting to the main looper lets run be called from any thread while the UI work
            // happens on the main thread.
            new Handler(Looper.getMainLooper()).post(new RewardedAdRunnable(fragment, adAvailable, $productId, index, onPurchaseSuccess, onRewarded));
        }
    }
}
