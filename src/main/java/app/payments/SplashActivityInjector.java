/*
 * Component contract that injects dependencies into a splash activity instance.
 */
package app.payments;

import com.syvalix.timepass.app.ui.activity.SplashActivity;

public interface SplashActivityInjector {
    void inject(SplashActivity splashActivity);
}
