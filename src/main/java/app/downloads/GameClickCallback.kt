/*
 * Adapts a (Game, DownloadState) callback into one taking only DownloadState, with the bound game
 * passed as the first argument.
 */
package app.downloads

import app.download.DownloadState
import com.syvalix.timepass.api.models.Game

class GameClickCallback(
    private val onClick: (Game, DownloadState) -> Unit,
    private val game: Game
) : (DownloadState) -> Unit {
    override fun invoke(downloadState: DownloadState) {
        onClick(game, downloadState)
    }
}
