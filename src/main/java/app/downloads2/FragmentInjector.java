/*
 * Called by HiltFragment on first attach to inject a DownloadsFragment.
 */
package app.downloads2;

public interface FragmentInjector {
    void injectFragment(DownloadsFragment downloadsFragment);
}
