/*
 * Injection entry point that Hilt's component is cast to, for PurchaseHistoryFragment2.
 */
package app.purchasehistory;

public interface FragmentInjector {
   void injectFragment(PurchaseHistoryFragment2 fragment);
}
