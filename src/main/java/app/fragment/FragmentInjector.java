package app.fragment;

/**
 * Injects a fragment.
 */
public interface FragmentInjector {
  /**
   * Called once per fragment from onAttach.
   */
  void injectFragment(
      ProfileFragment fragment);
}
