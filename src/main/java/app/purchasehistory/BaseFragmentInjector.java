/*
 * Injection entry point that Hilt's component is cast to, for PurchaseHistoryFragment.
 */
package app.purchasehistory;

public interface BaseFragmentInjector {
   void injectFragment(PurchaseHistoryFragment fragment);
}
