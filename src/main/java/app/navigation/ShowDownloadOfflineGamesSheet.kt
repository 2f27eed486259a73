/*
 * Shows the offline-download dialog with no arguments, tagged DOWNLOAD_OFFLINE_GAMES_SHEET in the
 * activity's fragment manager.
 */
package app.navigation

import app.downloads2.DownloadOfflineDialog

internal class ShowDownloadOfflineGamesSheet(
    private val host: NavigationProviderImpl
) : () -> Unit {

    override fun invoke() {
        val offlineDialog = DownloadOfflineDialog()
        val manager = host.activity.supportFragmentManager
        offlineDialog.show(manager, "DOWNLOAD_OFFLINE_GAMES_SHEET")
    }
}
