/*
 * No-argument callback asking the fragment's base view model to retry.
 */
package app.home

class RefreshGamesAction2(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.baseViewModel.retry()
    }

}
