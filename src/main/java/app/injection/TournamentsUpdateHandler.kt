package app.injection

import android.view.View
import androidx.paging.PagingData
import com.syvalix.timepass.api.models.Tournament
import com.syvalix.timepass.R

internal class TournamentsUpdateHandler(private val d: TournamentsListFragment) : (PagingData<Tournament>) -> Unit {
    override fun invoke(it: PagingData<Tournament>) {
        // The adapter is updated before the count check so the empty state reflects the new list.
        d.tournamentsListAdapter.submitData(d.lifecycle, it)
        val currentBinding = d.binding
        currentBinding.tvEmptyList.text =
            d.getString(R.string.no_tournament_available, d.getString(R.string.past))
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
