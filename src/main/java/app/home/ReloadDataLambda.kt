/*
 * Callback that asks the fragment's base view model to refresh the games.
 */
package app.home

class ReloadDataLambda(private val receiver: HomeFragment) : () -> Unit {

    override fun invoke() {
        receiver.baseViewModel.refreshGames()
    }
}
