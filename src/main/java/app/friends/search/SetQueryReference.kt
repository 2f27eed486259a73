/*
 * Passes each text change from the search bar to the view model's setQuery.
 */
package app.friends.search

import com.syvalix.timepass.app.ui.fragment.friends.search.FriendsSearchViewModel

class SetQueryReference(private val viewModel: FriendsSearchViewModel) : (String) -> Unit {
    override fun invoke(query: String) {
        viewModel.setQuery(query)
    }
}
