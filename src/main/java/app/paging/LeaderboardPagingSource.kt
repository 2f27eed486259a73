/*
 * Pages a leaderboard for one game, with an optional weekly window and sort key. Every refresh
 * starts over at page 1, so the first-page count is reported again after each refresh. The weekly
 * start date is recomputed on every load. Page numbers advance locally. Any failure, including a
 * missing body, is logged and returned as an error result.
 */
package app.paging

import android.util.Log
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.ads.TimepassApiService
import com.syvalix.timepass.app.data.leaderboard.LeaderboardData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A game's leaderboard, page by page: all time, the last seven days ([isWeekly]) or one
 * tournament's ([sortKey], the tournament id). Written from its callers (the game and tournament
 * leaderboard view models, the tournament screen's DataSourceFactory), which take the ranked
 * count of the first page through [setTabIndex].
 */
class LeaderboardPagingSource(
    private val gameId: String,
    private val api: TimepassApiService,
    private val isWeekly: Boolean = false,
    private val sortKey: String? = null,
    private val setTabIndex: (Int) -> Unit = {},
    onFirstPageLoad: ((Int) -> Unit)? = null,
) : PagingSource<Int, LeaderboardData>() {

    // The tournament leaderboard names the callback onFirstPageLoad; both names are one callback.
    private val onFirstPage: (Int) -> Unit = onFirstPageLoad ?: setTabIndex

    // A null refresh key sends the reload back to page 1, which again triggers the first-page
    // callback.
    override fun getRefreshKey(state: PagingState<Int, LeaderboardData>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, LeaderboardData> {
        return try {
            val page = params.key ?: 1
            // The start date is seven days before now, formatted as year-month-day in the default
            // time zone. Near midnight the boundary day shifts with the clock, and each page
            // computes the date again.
            val startDate = if (isWeekly) {
                SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(System.currentTimeMillis() - WEEK_MILLIS))
            } else {
                null
            }
            // For all-time and weekly boards sortKey stays null. A null body throws through !! and
            // becomes an error page.
            val body = api.getLeaderboard(gameId, page, sortKey, startDate = startDate).body()!!
            // The ranked count is reported once, from the first page.
            if (page == 1) {
                onFirstPage(body.count)
            }
            // The next key is the local page plus one; page 1 with next true loads 2.
            LoadResult.Page(body.results, prevKey = null, nextKey = if (body.next) page + 1 else null)
        } catch (e: Exception) {
            Log.e("LeaderboardPagingSource", "load: ", e)
            LoadResult.Error(e)
        }
    }

    private companion object {
        /**
         * 7 × 24 × 60 × 60 × 1000 = 604,800,000 milliseconds, made Long by the 1000L factor.
         */
        const val WEEK_MILLIS = 7 * 24 * 60 * 60 * 1000L
    }
}
