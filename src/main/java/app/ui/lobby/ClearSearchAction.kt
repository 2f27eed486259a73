/*
 * Clears the search query to null and then asks the view model to refresh, for use as a
 * no-argument click callback.
 */
package app.ui.lobby

import androidx.compose.runtime.MutableState
import com.syvalix.timepass.app.ui.fragment.friends.profile.FriendsProfileViewModel

class ClearSearchAction(
    private val viewModel: FriendsProfileViewModel,
    private val searchQuery: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        searchQuery.value = null
        viewModel.refresh()
    }
}
