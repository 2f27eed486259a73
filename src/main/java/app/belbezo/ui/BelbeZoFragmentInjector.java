package app.belbezo.ui;

/** Injects the members of a {@link BelbeZoFragment}. */
public interface BelbeZoFragmentInjector {
    /**
     * Called once per fragment instance, on its first attach.
     */
    void inject(BelbeZoFragment fragment);

}
