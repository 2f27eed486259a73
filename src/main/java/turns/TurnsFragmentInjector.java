/*
 * Declares the single member-injection method that injectIfNecessary casts the component to.
 */
package turns;

/**
 * Injection entry point for TurnsFragment, under the method name ViewModelCImpl gives it.
 */
public interface TurnsFragmentInjector {
  void injectMembers2(TurnsFragment turnsFragment);
}
