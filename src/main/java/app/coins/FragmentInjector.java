/*
 * Hilt injection entry point InjectableFragmentAlt uses to inject a TransactionFragment.
 */
package app.coins;

public interface FragmentInjector {
  void inject(TransactionFragment transactionFragment);
}
