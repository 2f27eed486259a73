/*
 * Feeds each new paged list of tournaments into the list fragment's adapter and shows the
 * empty-state image and text whenever the list on screen has no items.
 */
package app.injection

import android.view.View
import androidx.paging.PagingData
import com.syvalix.timepass.api.models.Tournament
import com.syvalix.timepass.R

internal class TournamentsUpdateHandler(private val d: TournamentsListFragment) : (PagingData<Tournament>) -> Unit {
    /**
     * Tracks which adapter already has the pages listener, so each adapter gets it only once and a
     * replaced adapter gets a new one.
     */
    private var observedAdapter: Any? = null

    override fun invoke(it: PagingData<Tournament>) {
        // The empty state is refreshed once the adapter has presented the new pages.
        val adapter = d.tournamentsListAdapter
        if (observedAdapter !== adapter) {
            observedAdapter = adapter
            adapter.addOnPagesUpdatedListener { updateEmptyState() }
        }
        adapter.submitData(d.lifecycle, it)
        // The empty message always names the past tournaments.
        d.binding.tvEmptyList.text =
            d.getString(R.string.no_tournament_available, d.getString(R.string.past))
    }

    private fun updateEmptyState() {
        val currentBinding = d.binding
        // Handle empty state
        if (d.tournamentsListAdapter.itemCount < 1) {
            currentBinding.ivEmptyList.visibility = View.VISIBLE
            currentBinding.tvEmptyList.visibility = View.VISIBLE
        } else {
            currentBinding.ivEmptyList.visibility = View.GONE
            currentBinding.tvEmptyList.visibility = View.GONE
        }
    }
}
