/*
 * Loads one category's meme games page by page from the API, asking for as many items as Paging
 * requests for each load.
 */
package app.belbezo.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.ads.TimepassApiService
import com.syvalix.timepass.api.responses.belbeZo.Meme

/**
 * The meme games of one category (its "View all" screen), a page at a time from
 * /game/meme-category/{slug}.
 */
class MemeCategoryDetailsPagingSource(
    private val api: TimepassApiService,
    private val categorySlug: String,
) : PagingSource<Int, Meme>() {

    override fun getRefreshKey(state: PagingState<Int, Meme>): Int? =
        state.anchorPosition?.let { state.closestPageToPosition(it) }?.let { it.prevKey?.plus(1) ?: it.nextKey?.minus(1) }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Meme> = try {
        val page = params.key ?: 1
        // A null body makes the !! throw, which the catch turns into an error result.
        val response = api.getMemeCategoryDetails(categorySlug, page, params.loadSize).body()!!
        // Page 1 has no previous key, and next == false ends the list.
        LoadResult.Page(response.results, if (page == 1) null else page - 1, if (response.next) page + 1 else null)
    } catch (e: Exception) {
        LoadResult.Error(e)
    }
}
