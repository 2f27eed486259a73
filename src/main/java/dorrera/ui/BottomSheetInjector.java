package dorrera.ui;

/**
 * Injects a fragment.
 */
public interface BottomSheetInjector {
  /**
   * Called once per sheet from onAttach.
   */
  void injectBottomSheet(
          DorreRaSheetFragment fragment);
}
