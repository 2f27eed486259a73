/*
 * Callback that asks the view model's gamesPresenter to retry loading.
 */
package app.ui.lobby

class RetryAction(private val viewModel: LobbyBottomSheet) : () -> Unit {
    override fun invoke() {
        viewModel.gamesPresenter.retry()
    }
}
