/*
 * Pages friends who are online, ten at a time, appending only. The server's total is reported on
 * page 1 only. The next key follows the server's currentPage. Failures are logged and returned as
 * error results.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.ads.TimepassApiService
import com.syvalix.timepass.api.responses.social.UserProfile
import timber.log.Timber

/**
 * Pages the friends who are online now from /social/online-friends-list, ten at a time, and hands
 * the server's total to [onTotalCount] with the first page, for the "Online (n)" header.
 */
class OnlineFriendsPagingSource(
    private val repository: TimepassApiService,
    private val onTotalCount: (Int) -> Unit
) : PagingSource<Int, UserProfile>() {

    /**
     * prevKey is always null, so a refresh restarts at the anchor page's nextKey minus 1: nextKey
     * 3 gives page 2, and the last page gives page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, UserProfile>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { anchorPage ->
                anchorPage.prevKey?.plus(1) ?: anchorPage.nextKey?.minus(1)
            }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, UserProfile> {
        return try {
            val page = params.key ?: 1
            // A null body throws through !! and ends in the error branch.
            val responseData = repository.getOnlineFriends(page, 10).body()!!
            if (page == 1) {
                // Reported only for page 1, so a refresh resuming at a later page leaves the
                // header's previous total.
                onTotalCount(responseData.count)
            }
            // The next key follows the server's currentPage rather than the requested page.
            val nextKey = if (responseData.next) responseData.currentPage + 1 else null
            LoadResult.Page(data = responseData.data, prevKey = null, nextKey = nextKey)
        } catch (e: Exception) {
            Timber.tag("OnlineFriendsPagingSource")
            Timber.e(e)
            LoadResult.Error(e)
        }
    }
}
