/*
 * Runnable that opens a PowerPurchaseDialog over a GameFragment. It checks its captured values,
 * attaches a PowerUpPurchaseCallback built from the fragment, the two function callbacks and the
 * dialog itself, fills the dialog arguments, then shows it in the fragment's child fragment
 * manager.
 */
package app.webview;

import androidx.core.os.BundleKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import app.di.sheet.PowerPurchaseDialog;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class RewardedAdRunnable implements Runnable {
    public final boolean rewardedAvailable;
    public final int growthFactor;
    public final String productId;
    public final Function4 spentCoins;
    public final Function3 showRewardedAd;
    public final GameFragment owner;

    @Override // java.lang.Runnable
    public final void run() {
        int defaultIndex = GameFragment.DEFAULT_INDEX;
        GameFragment gameFragment = this.owner;
        // Each captured reference is null-checked first, so a missing value fails before the
        // dialog is created.
        Intrinsics.checkNotNullParameter(gameFragment, "this$0");
        String productId = this.productId;
        Intrinsics.checkNotNullParameter(productId, "$productId");
        Function4 spentCoins = this.spentCoins;
        Intrinsics.checkNotNullParameter(spentCoins, "$spentCoins");
        Function3 showRewardedAd = this.showRewardedAd;
        Intrinsics.checkNotNullParameter(showRewardedAd, "$showRewardedAd");
        PowerPurchaseDialog powerPurchaseDialog = new PowerPurchaseDialog();
        // The listener is set before show, so it is in place by the time the dialog is added; it
        // receives the dialog itself as well.
        powerPurchaseDialog.setPurchaseListener(new PowerUpPurchaseCallback(gameFragment, spentCoins, showRewardedAd, powerPurchaseDialog));
        // Five arguments are set before show: ad availability, product id, growth factor, and the
        // game name and id, which are read from the fragment when run executes rather than when
        // the runnable was built.
        powerPurchaseDialog.setArguments(BundleKt.bundleOf(new Pair("IS_REWARDED_AD_AVAILABLE", Boolean.valueOf(this.rewardedAvailable)), new Pair("PRODUCT_ID", productId), new Pair("gameName", gameFragment.gameName), new Pair("gameId", gameFragment.gameId), new Pair("GROWTH_FACTOR", Integer.valueOf(this.growthFactor))));
        // Showing through the child fragment manager places the dialog under this fragment; the
        // class name serves as the tag.
        powerPurchaseDialog.show(gameFragment.getChildFragmentManager(), PowerPurchaseDialog.class.getName());
    }

    public RewardedAdRunnable(GameFragment gameFragment, boolean rewardedAvailable, String productId, int growthFactor, Function4 spentCoins, Function3 showRewardedAd) {
        this.owner = gameFragment;
        this.rewardedAvailable = rewardedAvailable;
        this.productId = productId;
        this.growthFactor = growthFactor;
        this.spentCoins = spentCoins;
        this.showRewardedAd = showRewardedAd;
    }
}
