/*
 * Called by HiltDialogBottomSheet on first attach to inject a DownloadOfflineDialog.
 */
package app.downloads2;

public interface DialogSheetInjector {
    void injectDialogSheet(DownloadOfflineDialog downloadOfflineDialog);
}
