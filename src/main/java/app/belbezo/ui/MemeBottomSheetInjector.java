package app.belbezo.ui;

/** Injects the members of a {@link MemeBottomSheet}. */
public interface MemeBottomSheetInjector {
    /**
     * Called once per sheet instance, on its first attach.
     */
    void inject(MemeBottomSheet sheet);

}
