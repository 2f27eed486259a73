package app.events;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import uy.l_2;

/**
 * Fires when the user finishes a rewarded ad for a product and records it as a granted purchase.
 */
public final class RewardEarnedListener implements OnUserEarnedRewardListener {

    public final GameWebBridge owner;
    public final String productId;
    public final String title;
    public final int index;

    public RewardEarnedListener(GameWebBridge owner, String productId, String title, int index) {
        this.owner = owner;
        this.productId = productId;
        this.title = title;
        this.index = index;
    }

    @Override
    public final void onUserEarnedReward(RewardItem it) {
        GameWebBridge bridge = this.owner;
        l_2.f(bridge, "this$0");
        String $productId = this.productId;
        l_2.f($productId, "$productId");
        String $title = this.title;
        l_2.f($title, "$title");
        l_2.f(it, "it");
        // Set before trackPurchase so the bridge already sees the ad reward as pending while it
        // reports the purchase.
        bridge.adPending = true;
        bridge.lastMessage = $productId;
        GameWebBridge.trackPurchase(bridge, $productId, $title, index, false, true, 0);
    }
}
