/*
 * Performs member injection on the main activity the first time its context becomes available.
 */
package app.payments;

import android.content.Context;

import com.syvalix.timepass.app.ui.activity.MainActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class MainActivityInjectionCallback implements OnContextAvailableListener {
    public final MainActivityComponentBase activity;

    public MainActivityInjectionCallback(MainActivityComponentBase mainActivityComponentBase) {
        this.activity = mainActivityComponentBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        MainActivityComponentBase mainActivityComponentBase = this.activity;
        // The flag is set before injecting so that later context callbacks skip the work. The cast
        // requires the base instance to actually be a MainActivity.
        if (!mainActivityComponentBase.injected) {
            mainActivityComponentBase.injected = true;
            ((MainActivityInjector) mainActivityComponentBase.generatedComponent()).inject((MainActivity) mainActivityComponentBase);
        }
    }
}
