/*
 * Supplies friend requests to Paging in pages of ten. Each load fetches one page, reports the
 * count and returns the rows with a next key taken from the server's current page. Pages are only
 * appended, never prepended. Every failure is logged and turned into an error result.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.ads.TimepassApiService
import com.syvalix.timepass.api.responses.social.requests.FriendRequestData
import timber.log.Timber

/**
 * Pages the friend requests the signed-in user has received from /social/friend-request, ten at a
 * time, and hands the server's total to [onCount] with every page, so the screen's count follows
 * the requests that are still pending.
 */
class FriendRequestsPagingSource(
    private val repository: TimepassApiService,
    private val onCount: (Int) -> Unit
) : PagingSource<Int, FriendRequestData>() {

    /**
     * prevKey is always null here, so this resolves to the anchor page's nextKey minus 1. For
     * example, an anchor in the page whose nextKey is 3 refreshes from page 2; on the last page,
     * where nextKey is null, the key is null and the refresh starts at page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, FriendRequestData>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { anchorPage ->
                anchorPage.prevKey?.plus(1) ?: anchorPage.nextKey?.minus(1)
            }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FriendRequestData> {
        return try {
            val page = params.key ?: 1
            // A missing body fails the !! check with an exception, which the catch below turns
            // into an error result.
            val responseData = repository.getFriendRequests(page, 10).body()!!
            // Called on every page, not only the first, so the count always reflects the latest
            // response.
            onCount(responseData.count)
            val nextKey = if (responseData.next) responseData.current_page + 1 else null
            // A null prevKey means Paging never loads backward from this source.
            LoadResult.Page(data = responseData.data, prevKey = null, nextKey = nextKey)
        } catch (e: Exception) {
            // The tag applies only to the next Timber call, which is the error log below.
            Timber.tag("FriendRequestsPagingSource")
            Timber.e(e)
            LoadResult.Error(e)
        }
    }
}
