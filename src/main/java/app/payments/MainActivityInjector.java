/*
 * Component contract that injects dependencies into a main activity instance.
 */
package app.payments;

import com.syvalix.timepass.app.ui.activity.MainActivity;

public interface MainActivityInjector {
    void inject(MainActivity mainActivity);
}
