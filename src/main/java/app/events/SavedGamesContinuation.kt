/*
 * Loads saved games. With stored ids, it calls the repository's getSavedGames with 1 and
 * appLanguage; with none, it publishes an empty list to roomGamesState.
 */
package app.events

import com.syvalix.timepass.app.utils.BaseViewModel

suspend fun BaseViewModel.getSavedGames() {
    try {
        val savedIds = sharedPrefsService.getSavedGameIds()
        if (savedIds.isNotEmpty()) {
            svgRepository.getSavedGames(1, appLanguage)
        } else {
            // No saved games: set state to empty
            roomGamesState.l(emptyList())
        }


    } catch (e: Exception) {
        e.printStackTrace()
    }

}
