/*
 * Shows the quit-tournament dialog tagged TOURNAMENT_GAME_EXIT_SHEET in the activity's fragment
 * manager, with the caller's arguments converted to a Bundle by the host.
 */
package app.navigation

import app.webview.QuitTournamentDialog

internal class ShowTournamentGameExitSheet(
    private val host: NavigationProviderImpl,
    private val arguments: HashMap<String, Any?>
) : () -> Unit {

    override fun invoke() {
        val bundle = host.toBundle(arguments)
        val exitSheetFragment = QuitTournamentDialog().apply {
            this.arguments = bundle
        }

        val manager = host.activity.supportFragmentManager
        exitSheetFragment.show(manager, "TOURNAMENT_GAME_EXIT_SHEET")
    }
}
