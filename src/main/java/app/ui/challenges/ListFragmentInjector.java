/*
 * Declares the inject call ListHiltFragment makes for ChallengeHistoryFragment instances.
 */
package app.ui.challenges;

public interface ListFragmentInjector {
    void inject(ChallengeHistoryFragment baseHiltFragment);
}
