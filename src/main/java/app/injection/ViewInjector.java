/*
 * Contract that BaseInjectedFragmentV3 casts its component to, so it can inject a
 * TournamentsListFragment.
 */
package app.injection;

public interface ViewInjector {
  void injectView(TournamentsListFragment view);
}
