/*
 * Shows the tournament retry sheet tagged TOURNAMENT_RETRY_SHEET. Null-valued arguments are
 * dropped before the host converts the rest to a Bundle.
 */
package app.navigation

import app.injection.RetrySheetFragment

internal class ShowTournamentRetrySheet(
    private val host: NavigationProviderImpl,
    private val arguments: HashMap<String, Any?>
) : () -> Unit {

    override fun invoke() {
        val bundle = host.toBundle(arguments.filterValues { it != null })
        val fragment = RetrySheetFragment().apply {
            this.arguments = bundle
        }
        fragment.show(host.activity.supportFragmentManager, "TOURNAMENT_RETRY_SHEET")
    }
}
