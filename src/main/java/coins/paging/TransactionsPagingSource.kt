/*
 * Loads transaction history page by page for the Paging library, using 1-based page numbers as
 * keys. load fetches the keyed page, treats page 1 as having no previous page and the server's
 * totalPage as the last page, and turns any exception into an error result. getRefreshKey works
 * out which page to reload around the user's current position.
 */
package coins.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.ads.TimepassApiService
import com.syvalix.timepass.api.responses.coins.TransactionData

class TransactionsPagingSource(
    private val api: TimepassApiService
) : PagingSource<Int, TransactionData>() {
    override fun getRefreshKey(state: PagingState<Int, TransactionData>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Uses the anchor page's own number, taken as prevKey plus one or else nextKey minus
            // one; a page with prevKey 2 gives 3.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TransactionData> {
        return try {
            val nextPage = params.key ?: 1
            // body() is null for an unsuccessful response, so the !! throws and the catch returns
            // LoadResult.Error.
            val response = api.getTransactionHistory(nextPage).body()!!
            val prevKey = if (nextPage == 1) null else nextPage - 1
            // With totalPage 3, page 2 gets nextKey 3 and page 3 gets null, which ends appending.
            val nextKey = if (response.totalPage == nextPage) null else nextPage + 1
            LoadResult.Page(
                data = response.results,
                prevKey = prevKey,
                nextKey = nextKey
            )
        } catch (exception: Exception) {
            LoadResult.Error(exception)
        }
    }
}
