/*
 * Component contract that performs member injection into a HomeFragment.
 */
package app.dialogs;

public interface FragmentInjector {
    void injectFragment(HomeFragment homeFragment);
}
