/*
 * Loads finished challenges for a Paging 3 pager, one page of ten per load under the fixed status
 * filter. Any failure is logged and returned as an error result. The refresh key is rebuilt from
 * the page nearest the anchor position.
 */
package challenges.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.ads.TimepassApiService
import com.syvalix.timepass.api.responses.challenges.ChallengeResult
import timber.log.Timber

/**
 * Pages the user's finished challenges (/game/challenge-history) of one outcome, [status] "won",
 * "tie" or "lost", or all of them for an empty one; ten at a time, numbered from 1.
 */
class ChallengeHistoryPagingSource(
    private val api: TimepassApiService,
    private val status: String,
) : PagingSource<Int, ChallengeResult>() {

    override fun getRefreshKey(state: PagingState<Int, ChallengeResult>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { anchorPage ->
                anchorPage.prevKey?.plus(1) ?: anchorPage.nextKey?.minus(1)
            }
        }
    }

    /** Any exception, including an absent response body, is returned as LoadResult.Error. */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ChallengeResult> {
        return try {
            val page = params.key ?: 1
            val response = api.getChallengeHistory(status, page, 10).body()!!
            val nextKey = if (response.next) response.currentPage + 1 else null
            // prevKey is always null, so pages only append forward. A refresh anchored on page 3
            // (nextKey 4) reloads from page 3 and does not fetch pages 1 and 2.
            LoadResult.Page(data = response.results, prevKey = null, nextKey = nextKey)
        } catch (e: Exception) {
            Timber.tag("ChallengeHistory").e(e)
            LoadResult.Error(e)
        }
    }
}
