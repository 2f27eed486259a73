/*
 * Entry point InjectableBottomSheet casts its component to when injecting a ConsumeCoinsFragment.
 */
package app.coins;

public interface PaymentDialogInjector {
  void injectConsumeCoinsFragment(ConsumeCoinsFragment consumeCoinsFragment);
}
