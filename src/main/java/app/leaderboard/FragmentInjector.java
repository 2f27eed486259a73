/*
 * Injection entry point that fills in a GameDialogFragment's dependencies; HiltFragment calls it.
 */
package app.leaderboard;

public interface FragmentInjector {
    void inject(GameDialogFragment fragment);
}
