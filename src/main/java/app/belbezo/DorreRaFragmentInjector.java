package app.belbezo;

/** Injects the members of the template picker, {@link DorreRaFragment}. */
public interface DorreRaFragmentInjector {
    /**
     * Called once per fragment instance, on its first attach.
     */
    void inject(DorreRaFragment fragment);

}
