package app.injection

import android.widget.ImageView
import android.widget.TextView
import com.syvalix.timepass.R
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import w8.z1_2

/**
 * Shows the empty-state image and text for live tournaments only when the adapter holds no items.
 */
class LiveTournamentsEmptyState(
    private val fragment: TournamentsListFragment
) : Lambda<Unit>(1), Function1<z1_2, Unit> {

    override fun invoke(lobbies: z1_2) {
        val adapter = fragment.tournamentsListAdapter
        // Bind before counting items, or the empty state would reflect the previous list.
        adapter.bind(fragment.lifecycle, lobbies)
        val b = fragment.binding
        (b.f as TextView).setText(fragment.getString(R.string.no_tournament_available, fragment.getString(R.string.live)))
        // The empty check runs after bind, so it reflects the lobbies just given; visibility 0
        // shows the image and text, 8 hides them.
        if (adapter.itemCount < 1) {
            (b.b as ImageView).visibility = 0
            (b.f as TextView).visibility = 0
        } else {
            (b.b as ImageView).visibility = 8
            (b.f as TextView).visibility = 8
        }
    }
}
