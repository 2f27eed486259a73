package app.di.sheet;

/** Entry point that injects the purchase dialog from its component. */
public interface SheetInjector {
    /**
     * Called once per dialog from onAttach, guarded by the injected flag.
     */
    void injectSheet (PowerPurchaseDialog dialog);
}
