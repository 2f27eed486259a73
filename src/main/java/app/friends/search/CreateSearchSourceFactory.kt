/*
 * Each call builds a new online friends paging source that uses the view model's API service and
 * writes every total count it reports into the view model through UpdateCountState.
 */
package app.friends.search

import com.syvalix.timepass.app.ui.fragment.friends.search.FriendsSearchViewModel
import app.paging.OnlineFriendsPagingSource

class CreateSearchSourceFactory(private val viewModel: FriendsSearchViewModel) :
    Function0<OnlineFriendsPagingSource> {
    override fun invoke(): OnlineFriendsPagingSource {
        return OnlineFriendsPagingSource(
            repository = this.viewModel.apiService,
            onTotalCount = UpdateCountState(this.viewModel)
        )
    }
}
