/*
 * A function object that marks gameId as DownloadState.Failed in the given map, replacing any
 * earlier entry.
 */
package app.downloads2

import app.download.DownloadState

class GameIdMapUpdater(private val gameId: String) :
    Function1<MutableMap<String, DownloadState>, Unit> {
    override fun invoke(map: MutableMap<String, DownloadState>) {
        map[gameId] = DownloadState.Failed
    }
}
