/*
 * Injection entry point that HiltInjectableFragment casts its component to for GameFragment.
 */
package app.webview;

public interface DialogInjector {
    void inject(GameFragment fragment);
}
