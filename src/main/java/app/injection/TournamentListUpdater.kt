/*
 * Stores a nullable list of strings as both the fragment's tournament filters and the adapter's
 * participant images, then copies the saved language onto the adapter's locale.
 */
package app.injection


class TournamentListUpdater(
    private val fragment: TournamentsListFragment
) : (List<String>?) -> Unit {

    override fun invoke(list: List<String>?) {
        // A null list becomes three empty strings, so both receivers still get a three-entry list.
        val entries = list ?: listOf("", "", "")
        fragment.tournamentFilters = entries
        fragment.tournamentsListAdapter.participantImages = entries
        fragment.tournamentsListAdapter.locale = fragment.sharedPrefsService.getLanguage()
    }
}
