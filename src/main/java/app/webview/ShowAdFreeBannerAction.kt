/*
 * A click handler usable wherever a () -> Unit is expected. It logs an analytics event tagged with
 * the in-game screen, game name and id, then opens a dialog fragment through the navigation
 * provider.
 */
package app.webview

class ShowAdFreeBannerAction(private val screenState: GameFragment): () -> Unit {
    override fun invoke() {
        screenState.analytics.trackEvent(
            "Ad Free Banner Clicked", eventProperties = hashMapOf(
                "SCREEN_NAME" to "In Game",
                "GAME_NAME" to screenState.gameName,
                "GAME_UUID" to screenState.gameId
            )
        )
        screenState.navigationProvider.openDialogFragment()
    }
}
