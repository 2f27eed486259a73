package dorrera.ui;

/**
 * Injects a fragment.
 */
public interface DialogInjector {
  /**
   * Called once per fragment from onAttach.
   */
  void injectDialog(
          MemeImageSelectionFragment fragment);
}
