package app.injection

import com.syvalix.timepass.R
import androidx.paging.PagingData
import com.syvalix.timepass.api.models.Tournament

/**
 * Empty-state handler for upcoming tournaments, using the same message with the upcoming label.
 */
class UpcomingTournamentsEmptyState(
    private val fragment: TournamentsListFragment
) : (PagingData<Tournament>) -> Unit {
    override fun invoke(lobbies: PagingData<Tournament>) {
        val adapter = fragment.tournamentsListAdapter
        adapter.submitData(fragment.lifecycle, lobbies)
        val b = fragment.binding
        b.tvEmptyList.setText(fragment.getString(R.string.no_tournament_available, fragment.getString(R.string.upcoming)))
        // Checked after bind: zero items shows both views (visibility 0), any item hides them
        // (visibility 8).
        if (adapter.itemCount < 1) {
            b.ivEmptyList.visibility = 0
            b.tvEmptyList.visibility = 0
        } else {
            b.ivEmptyList.visibility = 8
            b.tvEmptyList.visibility = 8
        }
    }
}
