/*
 * Runs when the user earns a rewarded-ad reward for a product. It marks an ad result as pending on
 * the bridge, records the product id as the last message, and tracks the purchase with the stored
 * title and index.
 */
package app.events;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(bridge, "this$0");
        String $productId = this.productId;
        Intrinsics.checkNotNullParameter($productId, "$productId");
        String $title = this.title;
        Intrinsics.checkNotNullParameter($title, "$title");
        Intrinsics.checkNotNullParameter(it, "it");
        bridge.setAdPending(true);
        bridge.setLastMessage($productId);
        // The two flags and the trailing 0 are fixed. The reward item is only null-checked, so its
        // type and amount have no effect on what is tracked.
        bridge.trackPurchase($productId, $title, index, false, true, 0);
    }
}
