/*
 * Watches in-app update install progress for the main activity and reacts only when an update has
 * finished downloading.
 */
package app.payments;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import com.syvalix.timepass.app.ui.activity.MainActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class InstallStateListener implements InstallStateUpdatedListener {
    public final MainActivity activity;

    public InstallStateListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onStateUpdate(InstallState installState) {
        List<String> list = MainActivity.splashImageUrls;
        MainActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Status 11 is the install status for a completed download, and every other status is
        // ignored. The snackbar is shown before the flexible-update event is recorded.
        if (installState.installStatus() == 11) {
            this$0.showUpdateSnackbar();
            this$0.trackAppUpdateEvent("FLEXIBLE", "UPDATE DOWNLOADED");
        }
    }
}
