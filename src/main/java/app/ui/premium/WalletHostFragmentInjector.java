/*
 * Implemented by the generated component; BaseHiltFragment calls it once to inject a
 * WalletHostFragment.
 */
package app.ui.premium;

public interface WalletHostFragmentInjector {
    void injectFragment(final WalletHostFragment walletHostFragment);
}
