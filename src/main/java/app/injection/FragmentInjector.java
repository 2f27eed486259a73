/*
 * Contract that BaseInjectedFragment casts its component to, so it can inject an
 * AllTournamentsFragment.
 */
package app.injection;

public interface FragmentInjector {
  void injectFragment(AllTournamentsFragment fragment);
}
