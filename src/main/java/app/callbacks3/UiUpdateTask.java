/*
 * Holds an int kind and an untyped payload so that run() can later apply one deferred update. Most
 * kinds touch the UI. Kind 3 sets up a game screen's tournament or challenge display: it either
 * shows the remaining chances or starts a countdown. Kind 4 shows a rewarded ad when one is
 * loaded. Kind 2 applies a pending consent status.
 */
package app.callbacks3;

import android.widget.ProgressBar;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.inmobi.media.s7_2;
import com.ironsource.x6_2;
import com.syvalix.timepass.R;

import app.events.GameWebBridge;

import dispatch.MultiCallback;

import app.io.MediaUtils;

import collections.CollectionView;

import consent.ConsentManager;

import runtime.Intrinsics;

import app.webview.GameCountdownTimer;

import app.webview.GameFragment;

public final class UiUpdateTask implements Runnable {
    public  final int kind;
    public  final Object payload;

    public UiUpdateTask(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object obj = this.payload;
        // There is no default branch, so a kind outside 0 to 5 does nothing.
        switch (i) {
            case 0:
                s7_2.a((s7_2) obj);
                return;
            case 1:
                x6_2 listener = (x6_2) obj;
                // The listener is null-checked and then told that the UI is ready.
                Intrinsics.checkNotNullParameter(listener, "$uiLifeCycleListener");
                listener.onUIReady();
                return;
            case 2:
                ConsentManager consentManager = (ConsentManager) obj;
                Intrinsics.checkNotNullParameter(consentManager, "this$0");
                // The consent manager passes its own pendingStatus field to updateStatus.
                consentManager.updateStatus(consentManager.pendingStatus);
                return;
            case 3:
                GameFragment gameFragment = (GameFragment) obj;
                int defaultIndex = GameFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(gameFragment, "this$0");
                // A GAME_STARTED event is tracked only in tournament mode, not in challenge mode.
                Boolean bool = gameFragment.tournamentMode;
                Boolean bool2 = Boolean.TRUE;
                if (Intrinsics.areEqual(bool, bool2)) {
                    gameFragment.trackTournamentEvent("GAME_STARTED");
                }
                // Either a tournament or a challenge needs the extra display. Otherwise both
                // containers are hidden (8 is View.GONE).
                if (Intrinsics.areEqual(gameFragment.tournamentMode, bool2) || gameFragment.isChallengeMode) {
                    // For a "chance" tournament, only the chance container is shown (0 is
                    // View.VISIBLE). Its text is filled with tournamentMaxAttempts, and no timer
                    // starts.
                    if (Intrinsics.areEqual(gameFragment.tournamentType, "chance")) {
                        gameFragment.getBinding().chanceContainer.setVisibility(0);
                        gameFragment.getBinding().timerContainer.setVisibility(8);
                        gameFragment.getBinding().tvChanceLeft.setText(gameFragment.getString(R.string.chance_left_n, gameFragment.tournamentMaxAttempts));
                        return;
                    }
                    ProgressBar progressBar = gameFragment.getBinding().pbTime;
                    // The countdown defaults to 30000 ms when tournamentTimePeriod is null. A
                    // period of 45 becomes 45 * 1000 = 45000 ms.
                    long j = 30000;
                    Intrinsics.checkNotNullExpressionValue(progressBar, "pbTime");
                    Integer num = gameFragment.tournamentTimePeriod;
                    if (num != null) {
                        j = num.intValue() * 1000;
                    }
                    // The timer is given the progress bar to update and the fragment to call back.
                    new GameCountdownTimer(j, progressBar, gameFragment).start();
                    return;
                } else {
                    gameFragment.getBinding().chanceContainer.setVisibility(8);
                    gameFragment.getBinding().timerContainer.setVisibility(8);
                    return;
                }
            case 4:
                GameWebBridge gameWebBridge = (GameWebBridge) obj;
                Intrinsics.checkNotNullParameter(gameWebBridge, "this$0");
                RewardedAd rewardedAd = gameWebBridge.rewardedAd;
                // With no rewarded ad loaded, nothing is shown and nothing is reported.
                if (rewardedAd != null) {
                    MultiCallback callback = new MultiCallback(19);
                    rewardedAd.show(gameWebBridge.activity, callback);
                    return;
                }
                return;
            case 5:
                ((CollectionView.MarkerAdapter) ((MediaUtils.Marker) obj)).val$d.handle();
                return;
        }
    }
}
