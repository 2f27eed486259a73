/*
 * Handles the delete tap on the game screen by always logging a delete-clicked analytics event
 * with the game id, name and deeplink (each blank when null), then opening the delete sheet with
 * the image, id, name and deeplink.
 */
package app.webview

import app.ads.AnalyticsSink

internal class DeleteClickAction(private val fragment: GameFragment) : () -> Unit {
    override fun invoke() {
        val fragment = fragment
        val gameId = fragment.gameId
        val gameImageUrl = fragment.gameImage
        val eventProps = hashMapOf(
            "gameId" to (gameId ?: ""),
            "SCREEN_NAME" to "Game Screen",
            "GAME_NAME" to (fragment.gameName ?: ""),
            "DEEPLINK" to (fragment.deeplink ?: "")
        )
        fragment.analytics.trackEvent("Meme Game Delete Clicked", eventProperties = HashMap(eventProps))
        // The sheet needs both a non-blank game id and a non-blank image URL; if either is missing
        // the event is still logged but nothing is shown.
        if (gameId == null || gameId.isBlank() || gameImageUrl == null || gameImageUrl.isBlank()) {
            return
        }
        fragment.navigationProvider.showDeleteGameSheet(
            hashMapOf<String, Any>(
                "GAME_IMAGE" to gameImageUrl,
                "gameId" to gameId,
                "gameName" to (fragment.gameName ?: ""),
                "Deep Link" to (fragment.deeplink ?: ""),
                "is_meme_game" to true
            )
        )
    }
}
