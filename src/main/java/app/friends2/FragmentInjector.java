/*
 * Contract that HiltFragmentBase casts its generated component to so that it can inject a
 * FriendsFragment.
 */
package app.friends2;

public interface FragmentInjector {
    void inject(FriendsFragment fragment);
}
