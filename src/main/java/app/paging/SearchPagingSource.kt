/*
 * Pages game search results for one query and category, appending only. The total is reported
 * whenever page 1 loads, and every refresh starts at page 1, so the count is refreshed too.
 * Failures become error results without logging.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.syvalix.timepass.api.models.Game
import svg.coroutines.SvgRepository

/**
 * The games that match a query in one category, page by page from the game search; the first
 * page reports how many there are in all.
 */
class SearchPagingSource(
    private val repository: SvgRepository,
    private val query: String,
    private val category: String,
    language: String,
    private val onCount: (Int) -> Unit,
) : PagingSource<Int, Game>() {

    // A refresh starts again from the first page.
    override fun getRefreshKey(state: PagingState<Int, Game>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Game> {
        // Pages are numbered from 1; a null key is the first load.
        val page = params.key ?: 1
        return try {
            // The search's second argument is the category to search in.
            val response = repository.gameSearch(query, category, page)
            // Reported only for page 1, which every refresh reloads, so the count follows each new
            // first load.
            if (page == 1) {
                onCount(response.count)
            }
            // The next key is the local page plus one while the response says more remain.
            LoadResult.Page(response.results, prevKey = null, nextKey = if (response.next) page + 1 else null)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
