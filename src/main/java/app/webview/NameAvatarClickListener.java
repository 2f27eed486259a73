/*
 * Click handler that forwards a click to its GameFragment's eventDispatcher as a SaveRoomAction
 * carrying the fragment, the name-and-avatar binding and the enabled flag fixed at construction.
 */
package app.webview;

import android.view.View;

import com.syvalix.timepass.databinding.LoadingBinding;
import kotlin.jvm.internal.Intrinsics;

public final class NameAvatarClickListener implements View.OnClickListener {
    public final boolean enabled;
    public final LoadingBinding nameAndAvatarBinding;
    public final GameFragment owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int defaultIndex = GameFragment.DEFAULT_INDEX;
        GameFragment gameFragment = this.owner;
        // The captured fragment and binding are checked for null with Kotlin's standard parameter
        // checks before anything is dispatched, so a null fails at click time.
        Intrinsics.checkNotNullParameter(gameFragment, "this$0");
        LoadingBinding loadingBinding = this.nameAndAvatarBinding;
        Intrinsics.checkNotNullParameter(loadingBinding, "$nameAndAvatarBinding");
        gameFragment.eventDispatcher.dispatch(new SaveRoomAction(gameFragment, loadingBinding, this.enabled));
    }

    public NameAvatarClickListener(GameFragment gameFragment, LoadingBinding loadingBinding, boolean enabled) {
        this.owner = gameFragment;
        this.nameAndAvatarBinding = loadingBinding;
        this.enabled = enabled;
    }
}
