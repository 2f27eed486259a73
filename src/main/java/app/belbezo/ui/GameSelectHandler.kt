/*
 * Callback that receives a date string after a game is picked and decides how to navigate. When
 * the string yields a remaining time, it records the game in history, logs the switch from the
 * previous game and navigates inside the fragment container. Otherwise it only navigates with the
 * same extras.
 */
package app.belbezo.ui

import app.events.TimeUtils
import com.syvalix.timepass.R
import com.syvalix.timepass.api.models.Game

class GameSelectHandler(
    val navigator: BelbeZoFragment,
    val game: Game,
    val previousGame: Game?,
    val category: String,
    val extras: HashMap<String, Any>?,
) : (String?) -> Unit {
    /**
     * A null string and a date for which getRemainingTime returns null both take the else branch.
     */
    override fun invoke(dateResult: String?) {
        // The game is opened only when the result resolves to a remaining time
        if (dateResult != null && TimeUtils.getRemainingTime(dateResult) != null) {
            navigator.apply {
                baseViewModel.updateDorreRaHistory(game.uuid)
                // A missing previous game or deeplink is logged as an empty string, so a first
                // selection logs blank old-game fields.
                logPlayDorreRa(
                    oldGameName = previousGame?.name ?: "",
                    oldGameId = previousGame?.uuid ?: "",
                    deeplink = game.deeplink ?: "",
                    newGameId = game.uuid,
                    source = category,
                )
                navigationProvider.navigateInContainer(R.id.fragment_container, extras)
            }
        } else {
            navigator.navigationProvider.navigateWithExtras(extras)
        }
    }
}
