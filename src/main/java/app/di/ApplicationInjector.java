/*
 * Declares the one hook that injects dependencies into a MainApplication instance.
 */
package app.di;

import com.syvalix.timepass.MainApplication;

public interface ApplicationInjector {
    void inject(MainApplication application);
}
