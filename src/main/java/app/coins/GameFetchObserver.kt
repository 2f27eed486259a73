/*
 * Takes the result of a game lookup. A null game only logs a failure event. Otherwise the game's
 * id, name, cost and a validity-based title are copied into the fragment, and then the action
 * buttons are rebuilt from them.
 */
package app.coins

import app.events.PurchaseLookup
import com.syvalix.timepass.api.models.Game

class GameFetchObserver(
    private val fragment: ConsumeCoinsFragment
) : (Game?) -> Unit {

    override operator fun invoke(game: Game?) {

        // On null, no fragment field changes and the buttons are not rebuilt.
        if (game == null) {
            fragment.analyticsService.trackEvent(
                "Fetch Game From Realm Failed",
                eventProperties = hashMapOf("SCREEN_NAME" to "Tournament")
            )
            return
        }

        fragment.apply {
            placeholderLabel = game.uuid
            placeholderText = game.name
            gameCost = game.premiumConfig?.cost
            // A missing premium config or validity is passed on as 0, together with the stored
            // language.
            gameTitle =
                PurchaseLookup.lookup(
                    game.premiumConfig?.validity ?: 0,
                    sharedPrefsService.getLanguage()
                )
        }

        fragment.setupActionButtons(fragment.useCoinFor)
    }
}
