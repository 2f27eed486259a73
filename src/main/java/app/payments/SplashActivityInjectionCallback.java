/*
 * Performs member injection on the splash activity the first time its context becomes available.
 */
package app.payments;

import android.content.Context;

import com.syvalix.timepass.app.ui.activity.SplashActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class SplashActivityInjectionCallback implements OnContextAvailableListener {
    public final SplashActivityComponentBase activity;

    public SplashActivityInjectionCallback(SplashActivityComponentBase splashActivityComponentBase) {
        this.activity = splashActivityComponentBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        SplashActivityComponentBase splashActivityComponentBase = this.activity;
        // The flag is set before injecting so that repeated context callbacks do nothing. The cast
        // requires the base instance to be a SplashActivity.
        if (!splashActivityComponentBase.injected) {
            splashActivityComponentBase.injected = true;
            ((SplashActivityInjector) splashActivityComponentBase.generatedComponent()).inject((SplashActivity) splashActivityComponentBase);
        }
    }
}
