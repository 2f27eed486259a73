/*
 * Contract through which BaseInjectedFragmentV2 hands itself over for injection as a
 * TournamentFragment.
 */
package app.injection;

public interface ActivityInjector {
  void injectActivity(TournamentFragment activity);
}
