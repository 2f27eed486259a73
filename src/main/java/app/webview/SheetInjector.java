/*
 * Injection entry point that HiltBaseBottomSheet casts its component to for QuitTournamentDialog.
 */
package app.webview;

public interface SheetInjector {
    void inject(QuitTournamentDialog dialog);
}
