/*
 * Pages search hits for a fixed query in sets of ten, appending only. The total number of hits is
 * reported once, on page 1, so each new query needs a new source instance. The next key follows
 * the server's current_page. Failures are logged and returned as error results.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.ads.TimepassApiService
import com.syvalix.timepass.api.responses.social.UserProfile
import timber.log.Timber

/**
 * Pages the users whose social id or name matches [query] from /social/profile-search, ten at a
 * time, and hands the number of hits to [onFirstPageLoad] with the first page.
 */
class FriendsSearchPagingSource(
    private val apiService: TimepassApiService,
    private val query: String,
    private val onFirstPageLoad: (Int) -> Unit
) : PagingSource<Int, UserProfile>() {

    /**
     * prevKey is never set, so a refresh resumes from the anchor page's nextKey minus 1. For
     * example, a nextKey of 2 resumes at page 1, and a null nextKey on the last page also falls
     * back to page 1.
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
            val responseData = apiService.searchProfiles(query, page, 10).body()!!
            // The count is reported only when page 1 is loaded. A refresh that resumes at a later
            // page reports nothing, and the last reported total stays.
            if (page == 1) {
                onFirstPageLoad(responseData.total_hits)
            }
            val nextKey = if (responseData.next) responseData.current_page + 1 else null
            // Hits are read from the response's results, unlike the other social lists, which read
            // data.
            LoadResult.Page(data = responseData.results, prevKey = null, nextKey = nextKey)
        } catch (e: Exception) {
            Timber.tag("FriendsSearchPagingSource")
            Timber.e(e)
            LoadResult.Error(e)
        }
    }
}
