/*
 * Opens a navigation destination with a map of deep link, game and parent game identifiers taken
 * from the fragment.
 */
package app.webview

class DeepLinkParamsLambda(
    private val fragment: GameFragment
) : () -> Unit {
    override fun invoke() {
        // A null deep link or game id becomes an empty string; the parent values are passed
        // unchanged.
        val deepLink = fragment.deeplink ?: ""
        val gameId = fragment.gameId ?: ""
        fragment.navigationProvider.openDorreRa(
            hashMapOf(
                "Deep Link" to deepLink,
                "MEME_GAME_ID" to gameId,
                "PARENT_GAME_NAME" to fragment.parentGameName,
                "PARENT_GAME_ID" to fragment.parentGameId
            )
        )
    }
}
