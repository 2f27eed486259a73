package app.friends.search

import android.widget.Toast

/**
 * Shows a short Toast with the given message.
 */
class ShowToastAction(
    private val fragment: FriendsSearchFragment
) : (String) -> Unit {
    override fun invoke(p1: String) {
        // requireContext throws IllegalStateException if the fragment is detached when this runs.
        Toast.makeText(fragment.requireContext(), p1, Toast.LENGTH_SHORT).show()
    }
}
