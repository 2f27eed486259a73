/*
 * Builds a new FriendsSearchPagingSource for one fixed query, using the view model's api and an
 * Int callback that does nothing; Pager calls it whenever it needs a fresh source.
 */
package app.ui.challenges

import com.syvalix.timepass.app.ui.fragment.challenges.SearchOpponentViewModel
import app.paging.FriendsSearchPagingSource

internal class SearchPagingSourceFactory(
    private val viewModel: SearchOpponentViewModel,
    private val query: String,
) : () -> FriendsSearchPagingSource {
    override fun invoke(): FriendsSearchPagingSource {
        return FriendsSearchPagingSource(
            viewModel.api,
            query,
            NoOpIntConsumer,
        )
    }
}
