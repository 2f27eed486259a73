/*
 * A map update that sets the entry under key to Failed, replacing any earlier state.
 */
package app.downloads2

import app.download.DownloadState

class ResetStatusUpdate(private val key: String) : (MutableMap<String, DownloadState>) -> Unit {
    override fun invoke(map: MutableMap<String, DownloadState>) {
        map[key] = DownloadState.Failed
    }
}
