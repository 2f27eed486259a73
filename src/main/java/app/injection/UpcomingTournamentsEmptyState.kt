package app.injection

import android.widget.ImageView
import android.widget.TextView
import com.syvalix.timepass.R
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import w8.z1_2

/**
 * Empty-state handler for upcoming tournaments, using the same message with the upcoming label.
 */
class UpcomingTournamentsEmptyState(
    private val fragment: TournamentsListFragment
) : Lambda<Unit>(1), Function1<z1_2, Unit> {
    override fun invoke(lobbies: z1_2) {
        val adapter = fragment.tournamentsListAdapter
        adapter.bind(fragment.lifecycle, lobbies)
        val b = fragment.binding
        (b.f as TextView).setText(fragment.getString(R.string.no_tournament_available, fragment.getString(R.string.upcoming)))
        // Checked after bind: zero items shows both views (visibility 0), any item hides them
        // (visibility 8).
        if (adapter.itemCount < 1) {
            (b.b as ImageView).visibility = 0
            (b.f as TextView).visibility = 0
        } else {
            (b.b as ImageView).visibility = 8
            (b.f as TextView).visibility = 8
        }
    }
}
