/*
 * Callback for the online friends paging source that writes each reported total count into the
 * view model's countState.
 */
package app.friends.search

import com.syvalix.timepass.app.ui.fragment.friends.search.FriendsSearchViewModel

class UpdateCountState(private val viewModel: FriendsSearchViewModel) : (Int) -> Unit {
    override fun invoke(count: Int) {
        val countState = viewModel.countState
        countState.value = count
    }
}
