/*
 * Action that asks the base view model to refresh games.
 */
package app.home

internal class RefreshGamesAction(private val viewModel: HomeFragment) : () -> Unit {
    override fun invoke() {
        viewModel.baseViewModel.refreshGames()
    }
}
