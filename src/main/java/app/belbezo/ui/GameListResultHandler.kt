/*
 * Acts as a callback that takes a nullable result string and always opens the game fragment with
 * the given extras. When the result is non-null and TimeUtils.getRemainingTime returns a value, it
 * first updates the play history and sends a tracking event.
 */
package app.belbezo.ui

import app.events.TimeUtils
import com.syvalix.timepass.R
import com.syvalix.timepass.api.models.Game

class GameListResultHandler(
    private val fragment: DorreRaFragment,
    private val game: Game,
    private val nextGame: Game?,
    private val categoryId: String,
    private val extras : HashMap<String,Any?>
) : (String?) -> Unit {

    override fun invoke(result: String?) {
        if(result != null){
            // A null remaining time takes the same path as a null result, which is navigation with
            // no history update or tracking.
            if(TimeUtils.getRemainingTime(result) != null){
                // game.uuid!! throws if the game has no uuid, before any tracking or navigation
                // runs.
                fragment.baseViewModel.updateDorreRaHistory(game.uuid!!)
                // Name and UUID come from nextGame, while deeplink and memeUUID come from game. A
                // missing nextGame gives empty strings.
                fragment.trackPlayDorreRa(
                    gameName = nextGame?.name ?: "",
                    gameUUID = nextGame?.uuid ?: "",
                    deeplink = game.deeplink ?: "",
                    memeUUID = game.uuid ?: "",
                    screenName = "View All",
                    segment = categoryId
                )
                fragment.navigationProvider.showGameFragment(
                    R.id.fragment_container,
                    extras,

                    )
            }else{
                fragment.navigationProvider.showGameFragment(
                    R.id.fragment_container, extras
                )
            }
        }else{
            fragment.navigationProvider.showGameFragment(
                R.id.fragment_container, extras
            )
        }
    }

}
