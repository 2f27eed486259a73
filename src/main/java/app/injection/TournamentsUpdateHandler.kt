package app.injection

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.tournaments.TournamentsUpdate
import com.syvalix.timepass.R

internal class TournamentsUpdateHandler(private val d: TournamentsListFragment) : (TournamentsUpdate) -> Unit {
    override fun invoke(it: TournamentsUpdate) {
        // The adapter is updated before the count check so the empty state reflects the new list.
        d.tournamentsListAdapter.submit(d.lifecycle, it)
        val currentBinding = d.binding
        (currentBinding.f as TextView).text =
            d.getString(R.string.no_tournament_available, d.getString(R.string.past))
        // Handle empty state
        if (d.tournamentsListAdapter.itemCount < 1) {
            (currentBinding.b as ImageView).visibility = View.VISIBLE
            (currentBinding.f as TextView).visibility = View.VISIBLE
        } else {
            (currentBinding.b as ImageView).visibility = View.GONE
            (currentBinding.f as TextView).visibility = View.GONE
        }
    }
}
