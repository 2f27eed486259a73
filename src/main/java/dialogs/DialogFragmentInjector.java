/*
 * Declares the inject call DialogHiltFragment makes for PurchasePlanFragment instances.
 */
package dialogs;

public interface DialogFragmentInjector {
  void inject(PurchasePlanFragment baseHiltFragment);
}
