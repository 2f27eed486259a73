/*
 * Each call wraps a new switching provider, so two calls for the same index make two separate
 * caches that can each build an instance; callers keep the provider that comes back and reuse it.
 */
package app.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * Static helpers that the graph's classes share.
 */
public final class LazyGridExt {

    private LazyGridExt() {
    }

    /**
     * A binding of the app component built once, on its first get, by the component's switching
     * provider for that index; every later get returns the same instance.
     */
    public static <T> Provider<T> provider(AppComponent component, int index) {
        return DoubleCheck.provider(new AppComponent.SwitchingProvider<T>(component, index));
    }
}
