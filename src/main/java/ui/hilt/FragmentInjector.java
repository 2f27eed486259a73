package ui.hilt;

/** Injects the members of a {@link MembershipFragment}. */
public interface FragmentInjector {
    /**
     * Called once per fragment instance, on its first attach.
     */
    void inject(MembershipFragment fragment);

}
