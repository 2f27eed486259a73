/*
 * Click handler that sends a BottomSheetDismissAction, built from its GameFragment and the enabled
 * flag captured at construction, to that fragment's eventDispatcher.
 */
package app.webview;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class OwnerClickListener implements View.OnClickListener {
    public final boolean enabled;
    public final GameFragment owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int defaultIndex = GameFragment.DEFAULT_INDEX;
        GameFragment gameFragment = this.owner;
        // A null captured fragment fails here, before any action is created or dispatched.
        Intrinsics.checkNotNullParameter(gameFragment, "this$0");
        gameFragment.eventDispatcher.dispatch(new BottomSheetDismissAction(gameFragment, this.enabled));
    }

    public OwnerClickListener(GameFragment gameFragment, boolean enabled) {
        this.owner = gameFragment;
        this.enabled = enabled;
    }
}
