/*
 * Implemented by the generated component; BaseHiltSplashFragment calls it once to inject a
 * SplashFragment.
 */
package app.ui.premium;

public interface SplashFragmentInjector {
    void injectFragment(final SplashFragment splashFragment);
}
