/*
 * Loads the user's friends for Paging in pages of ten and only appends. The next page number comes
 * from the server's current page, and any failure is logged and returned as an error result. No
 * count or callback is reported.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.ads.TimepassApiService
import com.syvalix.timepass.api.responses.social.UserProfile
import timber.log.Timber

/**
 * Pages the signed-in user's friends from /social/friend-list, ten at a time, numbered from 1.
 */
class FriendsListPagingSource(
    private val api: TimepassApiService
) : PagingSource<Int, UserProfile>() {

    /**
     * With prevKey always null, the refresh key is the anchor page's nextKey minus 1. A nextKey of
     * 4 refreshes from page 3, and the last page, with a null nextKey, refreshes from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, UserProfile>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { anchorPage ->
                anchorPage.prevKey?.plus(1) ?: anchorPage.nextKey?.minus(1)
            }
        }
    }

    /**
     * Any exception, including an absent response body, is returned as LoadResult.Error.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, UserProfile> {
        return try {
            val page = params.key ?: 1
            // The page size of ten is fixed here. Null-body failures surface as the
            // NullPointerException from !!.
            val responseData = api.getFriendList(page, 10).body()!!
            // The next key follows the server's currentPage, as the other social lists do.
            val nextKey = if (responseData.next) responseData.currentPage + 1 else null
            // Only forward loads are possible because prevKey is null.
            LoadResult.Page(data = responseData.data, prevKey = null, nextKey = nextKey)
        } catch (e: Exception) {
            Timber.tag("FriendsListPagingSource")
            Timber.e(e)
            LoadResult.Error(e)
        }
    }
}
