package app.injection

import com.syvalix.timepass.R
import androidx.paging.PagingData
import com.syvalix.timepass.api.models.Tournament

/**
 * Shows the empty-state image and text for live tournaments only when the adapter holds no items.
 */
class LiveTournamentsEmptyState(
    private val fragment: TournamentsListFragment
) : (PagingData<Tournament>) -> Unit {

    override fun invoke(lobbies: PagingData<Tournament>) {
        val adapter = fragment.tournamentsListAdapter
        // Bind before counting items, or the empty state would reflect the previous list.
        adapter.submitData(fragment.lifecycle, lobbies)
        val b = fragment.binding
        b.tvEmptyList.setText(fragment.getString(R.string.no_tournament_available, fragment.getString(R.string.live)))
        // The empty check runs after bind, so it reflects the lobbies just given; visibility 0
        // shows the image and text, 8 hides them.
        if (adapter.itemCount < 1) {
            b.ivEmptyList.visibility = 0
            b.tvEmptyList.visibility = 0
        } else {
            b.ivEmptyList.visibility = 8
            b.tvEmptyList.visibility = 8
        }
    }
}
