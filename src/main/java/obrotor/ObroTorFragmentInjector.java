/*
 * Single member-injection hook that fills the members of an ObroTorFragment.
 */
package obrotor;

/**
 * The fragment component is cast to this type. FriendsFragment calls it once per instance.
 */
public interface ObroTorFragmentInjector {
    void injectMembers3(ObroTorFragment obroTorFragment);
}
