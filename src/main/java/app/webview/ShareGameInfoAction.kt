package app.webview

/**
 * Shares the current game's id, deep link and name through the navigation provider.
 */
class ShareGameInfoAction(private val gameId: String, private val fragment: GameFragment) : () -> Unit {
    override fun invoke() {
        // A null deep link or name is sent as an empty string, so the map never holds null values.
        val map = hashMapOf(
            "MEME_GAME_ID" to gameId,
            "Deep Link" to (fragment.deeplink ?: ""),
            "MEME_GAME_NAME" to (fragment.gameName ?: "")
        )
        // The report sheet that takes these (app.belbezo.ui.DorreRaDialogFragment, which
        // NavigationProviderImpl opens as showPrimaryDialog, here named shareGameInfo) is not in
        // the build yet; it joins with the meme games' issue, and with it this call.
        // fragment.getNavigationProvider().showPrimaryDialog(map)
    }
}
