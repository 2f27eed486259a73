/*
 * Clears the loading flag, records a "Tournament" widget click, then opens tournaments.
 */
package app.home

class TournamentsClickAction(private val fragment: FavouriteScreenFragment) : () -> Unit {
    override fun invoke() {
        fragment.mainViewModel.setLoading(false)
        fragment.trackWidgetClicked("Tournament")
        fragment.navigationProvider.openTournaments()
    }
}
