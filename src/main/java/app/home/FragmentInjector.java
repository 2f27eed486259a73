/*
 * Injection entry point that HiltBaseFragment casts its component to for HomeFragment.
 */
package app.home;

public interface FragmentInjector {
    void inject(HomeFragment fragment);
}
