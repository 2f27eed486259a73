package dorrera.ui;

/**
 * Injects a fragment.
 */
public interface SheetInjector {
  /**
   * Called once per sheet from onAttach.
   */
  void injectSheet(
          DorreRaEditorBottomSheet fragment);
}
