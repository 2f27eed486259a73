package app.belbezo.ui;

/** Injects the members of a {@link DorreRaFragment}. */
public interface DorreRaFragmentInjector {
    /**
     * Called once per fragment instance, on its first attach.
     */
    void inject(DorreRaFragment fragment);

}
