/*
 * Checks a game's purchase state and opens the premium game when the state is "bought". It also
 * logs a Premium Gameplay analytics event tagged with the game's name and UUID.
 */
package app.ui.lobby

import com.syvalix.timepass.api.models.Game

class PremiumGameplayTracker(
    val fragment: GameOptionsSheetFragment,
    val game: Game,
    val props: HashMap<String, Any?>
) : () -> Unit {
    override fun invoke() {
        var purchaseStatus = ""
        // game.uuid must be non-null or this throws; the callback also writes the status into the
        // caller's props map.
        fragment.viewModel.getExpiresAt(game.uuid!!) { expiration ->
            purchaseStatus = expiration
            props["purchase_status"] = expiration

            if (expiration == "bought") {
                fragment.openPremiumGame()
            }
        }

        val params = hashMapOf<String, Any?>(
            "PURCHASE_STATUS" to purchaseStatus,
            "GAME_FROM" to "Game Screen"
        )
        params["SEGMENT_NAME"] = "Games You Might Like"
        params["GAME_NAME"] = game.name
        params["GAME_UUID"] = game.uuid

        fragment.analyticsService.trackEvent(
            "Premium Gameplay",
            "premium_gameplay",
            params,
            true,
            true,
            true,
            true,
            true
        )
    }
}
