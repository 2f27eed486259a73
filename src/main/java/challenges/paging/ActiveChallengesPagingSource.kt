/*
 * Loads active challenges for a Paging 3 pager. Each load asks the service for the requested page,
 * or page 1 when there is no key, and passes a new mutable copy of the results and the page number
 * to the callback. It then returns the page with keys one below and one above it. The refresh key
 * is rebuilt from the page nearest the anchor.
 */
package challenges.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.ads.TimepassApiService
import com.syvalix.timepass.api.responses.challenges.Challenge
import timber.log.Timber

/**
 * Pages the user's active challenges (/game/active-challenges), ten at a time, numbered from 1;
 * each loaded page also goes to [onPage] with its number.
 */
class ActiveChallengesPagingSource(
    private val api: TimepassApiService,
    private val onPage: (MutableList<Challenge>, Int) -> Unit,
) : PagingSource<Int, Challenge>() {

    override fun getRefreshKey(state: PagingState<Int, Challenge>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { anchorPage ->
                anchorPage.prevKey?.plus(1) ?: anchorPage.nextKey?.minus(1)
            }
        }
    }

    /** Any exception, including an absent response body, is returned as LoadResult.Error. */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Challenge> {
        return try {
            val page = params.key ?: 1
            val response = api.getActiveChallenges(page, 10).body()!!
            onPage(response.results.toMutableList(), page)
            // The next key comes from the server's currentPage, not from the requested page. It is
            // null when the server reports no further page, which stops forward loading.
            val nextKey = if (response.next) response.currentPage + 1 else null
            val prevKey = if (page > 1) page - 1 else null
            LoadResult.Page(data = response.results, prevKey = prevKey, nextKey = nextKey)
        } catch (e: Exception) {
            Timber.tag("ActiveChallenges").e(e)
            LoadResult.Error(e)
        }
    }
}
