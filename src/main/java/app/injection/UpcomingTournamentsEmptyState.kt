/*
 * Does the same job as the live variant, but for upcoming tournaments. Here the listener, added
 * once on the first call, watches load states rather than page updates. The empty views change
 * only when the refresh load is not loading. Each call submits the new pages to the fragment's
 * adapter and sets the empty text to the "upcoming" wording.
 */
package app.injection

import com.syvalix.timepass.R
import androidx.paging.LoadState
import androidx.paging.PagingData
import com.syvalix.timepass.api.models.Tournament

class UpcomingTournamentsEmptyState(
    private val fragment: TournamentsListFragment
) : (PagingData<Tournament>) -> Unit {
    /**
     * Stays true after the first call, so each later PagingData reuses the one load-state
     * listener.
     */
    private var listening = false

    override fun invoke(lobbies: PagingData<Tournament>) {
        val adapter = fragment.tournamentsListAdapter
        if (!listening) {
            listening = true
            // Load states change several times per refresh; acting only on NotLoading keeps a
            // still-loading list, whose count is 0, from showing the empty views.
            adapter.addLoadStateListener { states ->
                if (states.refresh is LoadState.NotLoading) updateEmptyViews()
            }
        }
        adapter.submitData(fragment.lifecycle, lobbies)
        val b = fragment.binding
        // Only the wording changes here; the listener alone decides whether this text is visible.
        b.tvEmptyList.setText(fragment.getString(R.string.no_tournament_available, fragment.getString(R.string.upcoming)))
    }

    private fun updateEmptyViews() {
        val adapter = fragment.tournamentsListAdapter
        val b = fragment.binding
        // Checked once the refresh load completes: zero items shows both views (visibility 0), any item hides them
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
