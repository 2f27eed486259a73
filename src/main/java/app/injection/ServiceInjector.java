/*
 * Contract that BaseInjectedBottomSheet casts its component to, so it can inject a
 * RetrySheetFragment.
 */
package app.injection;

public interface ServiceInjector {
  void injectService(RetrySheetFragment service);
}
