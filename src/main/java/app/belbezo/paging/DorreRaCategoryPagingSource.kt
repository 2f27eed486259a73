/*
 * Loads meme categories a page at a time for Paging: load turns a page number into a page with its
 * neighbours' keys, and getRefreshKey picks the page to reload around the user's position.
 */
package app.belbezo.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.syvalix.timepass.api.responses.belbeZo.response.DorreRaCategoryResponse
import com.syvalix.timepass.api.responses.belbeZo.response.Result
import svg.coroutines.SvgRepository

/**
 * The Memes tab's rows: the meme categories, each with its first meme games, a page of categories
 * at a time from /game/meme-categories.
 */
class DorreRaCategoryPagingSource(private val repository: SvgRepository) : PagingSource<Int, Result>() {

    /**
     * Yields the anchored page's own number: page 3 has prevKey 2, giving 3; page 1 has none, so
     * nextKey 2 minus 1 gives 1.
     */
    override fun getRefreshKey(state: PagingState<Int, Result>): Int? =
        state.anchorPosition?.let { state.closestPageToPosition(it) }?.let { it.prevKey?.plus(1) ?: it.nextKey?.minus(1) }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Result> = try {
        val page = params.key ?: 1
        val response = repository.getMemeCategories(page).body() as DorreRaCategoryResponse
        LoadResult.Page(response.results, if (page == 1) null else page - 1, if (response.next) page + 1 else null)
    } catch (e: Exception) {
        LoadResult.Error(e)
    }
}
