/*
 * Called by BottomSheetFragment on first attach to inject a DeleteGameSheet.
 */
package app.downloads2;

public interface BottomSheetInjector {
    void injectBottomSheet(DeleteGameSheet deleteGameSheet);
}
