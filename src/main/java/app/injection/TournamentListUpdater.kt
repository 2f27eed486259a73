package app.injection

import app.friends.search.AppUtils
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class TournamentListUpdater(
    private val fragment: TournamentsListFragment
) : Lambda<Unit>(1), Function1<List<String>?, Unit> {

    override fun invoke(list: List<String>?) {
        // A null list falls back to three empty strings, so filters and images are never null.
        val entries = list ?: AppUtils.listOf("", "", "")
        fragment.tournamentFilters = entries
        // Filters and participant images share one list instance.
        fragment.tournamentsListAdapter.participantImages = entries
        fragment.tournamentsListAdapter.locale = fragment.sharedPrefsService.getLanguage()
    }
}
