package app.di.fragment

import com.syvalix.timepass.app.ui.fragment.friends.requests.FriendRequestsViewModel
import app.paging.FriendRequestsPagingSource

/**
 * Creates a fresh [FriendRequestsPagingSource] for each Pager invocation. The source reports
 * the current request count back to the owning ViewModel via the counter callback.
 */
@Suppress("FunctionName", "PropertyName")
internal class PagerFactory(private val viewModel: FriendRequestsViewModel) :
    () -> FriendRequestsPagingSource {

    /**
     * A new source is returned on every call because a PagingSource cannot be reused after it is
     * invalidated.
     */
    override operator fun invoke(): FriendRequestsPagingSource {
        // Each page load pushes the total it reports into requestCount, which the screen then
        // shows.
        return FriendRequestsPagingSource(viewModel.repository) {
            viewModel.requestCount.value = it
        }
    }
}
