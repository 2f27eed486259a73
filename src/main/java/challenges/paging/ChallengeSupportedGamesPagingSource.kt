/*
 * Loads the games that can be played in a challenge for a Paging 3 pager. The language goes to the
 * service as given, null included, and any failure becomes a logged error result.
 */
package challenges.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.ads.TimepassApiService
import com.syvalix.timepass.api.models.Game
import timber.log.Timber

/**
 * Pages the games that can be played in a challenge (/game/challenge-supported-games) in the
 * user's [language], ten at a time, numbered from 1.
 */
class ChallengeSupportedGamesPagingSource(
    private val api: TimepassApiService,
    private val language: String?,
) : PagingSource<Int, Game>() {

    /**
     * Because prevKey is always null, this falls back to nextKey minus one: an anchor on a page
     * whose nextKey is 5 refreshes from page 4. A last page has neither key, so the result is null
     * and the refresh starts again at page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, Game>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { anchorPage ->
                anchorPage.prevKey?.plus(1) ?: anchorPage.nextKey?.minus(1)
            }
        }
    }

    /** Any exception, including an absent response body, is returned as LoadResult.Error. */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Game> {
        return try {
            val page = params.key ?: 1
            val response = api.getChallengeSupportedGames(page, 10, language).body()!!
            val nextKey = if (response.next) response.currentPage + 1 else null
            LoadResult.Page(data = response.results, prevKey = null, nextKey = nextKey)
        } catch (e: Exception) {
            Timber.tag("ChallengeSupportedGames").e(e)
            LoadResult.Error(e)
        }
    }
}
