/*
 * Injection entry point that InjectableFragment casts its Hilt component to for CoinsFragment.
 */
package app.coins;

public interface DialogInjector {
  void injectFriendsFragment(CoinsFragment coinsFragment);
}
