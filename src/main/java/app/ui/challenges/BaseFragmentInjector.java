/*
 * Declares the inject call BaseHiltFragment makes for SearchOpponentFragment instances.
 */
package app.ui.challenges;

public interface BaseFragmentInjector {
  void inject(SearchOpponentFragment baseHiltFragment);
}
