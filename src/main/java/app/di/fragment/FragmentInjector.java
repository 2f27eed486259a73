package app.di.fragment;

/** Entry point into the Fragment's component. */
public interface FragmentInjector {
  /**
   * Called once per fragment from onAttach, guarded by the injected flag.
   */
  void injectFragment(FriendRequestsFragment friendRequestsFragment);
}
