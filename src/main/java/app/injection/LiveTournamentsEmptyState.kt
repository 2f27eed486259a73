/*
 * Passes each stream of live tournament pages to the fragment's list adapter and shows or hides
 * the empty-list image and text to match. The first call adds one pages-updated listener, guarded
 * by the listening flag. From then on, that listener toggles the empty views from the adapter's
 * item count. Each call also sets the empty text to the "live" wording.
 */
package app.injection

import com.syvalix.timepass.R
import androidx.paging.PagingData
import com.syvalix.timepass.api.models.Tournament

class LiveTournamentsEmptyState(
    private val fragment: TournamentsListFragment
) : (PagingData<Tournament>) -> Unit {
    /**
     * Stays true after the first call, so later calls do not add another listener.
     */
    private var listening = false

    override fun invoke(lobbies: PagingData<Tournament>) {
        val adapter = fragment.tournamentsListAdapter
        // submitData is asynchronous, so the count is checked once the new pages are presented.
        if (!listening) {
            listening = true
            adapter.addOnPagesUpdatedListener { updateEmptyViews() }
        }
        adapter.submitData(fragment.lifecycle, lobbies)
        val b = fragment.binding
        b.tvEmptyList.setText(fragment.getString(R.string.no_tournament_available, fragment.getString(R.string.live)))
    }

    private fun updateEmptyViews() {
        val adapter = fragment.tournamentsListAdapter
        val b = fragment.binding
        // Visibility 0 shows the image and text, 8 hides them.
        if (adapter.itemCount < 1) {
            b.ivEmptyList.visibility = 0
            b.tvEmptyList.visibility = 0
        } else {
            b.ivEmptyList.visibility = 8
            b.tvEmptyList.visibility = 8
        }
    }
}
