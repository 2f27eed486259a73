/*
 * Implemented by the generated component; BaseComposeFragment calls it once to inject a
 * MembershipFragment.
 */
package app.ui.premium;

public interface MembershipFragmentInjector {
    void injectFragment(final MembershipFragment membershipFragment);
}
