package app.payments;

import appupdate.UpdateStateListener;

import com.syvalix.timepass.app.ui.activity.MainActivity;

import install.UpdateState;

import java.util.List;

import runtime.KotlinChecks;

/**
 * Watches in-app update progress and reacts once the download is complete.
 */
public final class InstallStateListener implements UpdateStateListener {
    public final MainActivity activity;

    public InstallStateListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onStateUpdate(UpdateState installState) {
        List<String> list = MainActivity.splashImageUrls;
        MainActivity this$0 = this.activity;
        KotlinChecks.checkParameter(this$0, "this$0");
        // Status 11 is handled as downloaded; then the user is offered the update and the event is
        // tracked.
        if (installState.getStatus() == 11) {
            this$0.showUpdateSnackbar();
            this$0.trackInAppUpdate("FLEXIBLE", "UPDATE DOWNLOADED");
        }
    }
}
