/*
 * Loads suggested friends in a coroutine started on the view model's scope, so the work is
 * cancelled once that view model is cleared.
 */
package app.friends.search

import androidx.lifecycle.viewModelScope
import com.syvalix.timepass.app.ui.fragment.friends.search.FriendsSearchViewModel
import kotlinx.coroutines.launch

class SearchViewModelAction(private val receiver: FriendsSearchViewModel) : () -> Unit {
    override fun invoke() {
        receiver.viewModelScope.launch { SuggestedFriendsLoader(receiver).load() }
    }
}
