package app.belbezo.ui;

/** Injects the members of a {@link DorreRaDialogFragment}. */
public interface DorreRaDialogFragmentInjector {
    /**
     * Called once per dialog fragment, on its first attach.
     */
    void inject(DorreRaDialogFragment fragment);

}
