/*
 * Declares the inject call SheetHiltFragment makes for ChallengeResultFragment instances.
 */
package app.ui.challenges;

public interface SheetFragmentInjector {
    void inject(ChallengeResultFragment baseHiltFragment);
}
