package app.belbezo.ui;

/** Injects the members of a {@link SelfieCameraFragment}. */
public interface SelfieCameraFragmentInjector {
    /**
     * Called once per fragment instance, on its first attach.
     */
    void inject(SelfieCameraFragment fragment);

}
