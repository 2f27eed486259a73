/*
 * Receives the completion status of the mobile ads SDK's initialization, runs a parameter check on
 * it and takes no other action, ignoring what the status reports.
 */
package app.payments;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.syvalix.timepass.app.ui.activity.MainActivity;

import java.util.List;

import runtime.KotlinChecks;

public final class InitializationLogger implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus it) {
        List<String> list = MainActivity.splashImageUrls;
        KotlinChecks.checkParameter(it, "it");
    }
}
