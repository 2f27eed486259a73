/*
 * Contract for loading a list of Game items, with title, loading flag and retry.
 */
package app.ui.lobby

import com.syvalix.timepass.api.models.Game

interface GamesPresenter {
    fun retry()
    fun getTitle(): String
    fun getGames(): List<Game>
    fun load()
    fun isLoading(): Boolean
}
