package app.belbezo.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.ads.TimepassApiService
import com.syvalix.timepass.api.responses.belbeZo.response.DorreRa

/**
 * The games that meme games can be made from (the template picker's "Try me" cards), a page at a
 * time from /game/meme-supported-games in the app's language.
 */
class BelbeZoTemplatePagingSource(
    private val api: TimepassApiService,
    private val language: String,
) : PagingSource<Int, DorreRa>() {

    override fun getRefreshKey(state: PagingState<Int, DorreRa>): Int? =
        state.anchorPosition?.let { state.closestPageToPosition(it) }?.let { it.prevKey?.plus(1) ?: it.nextKey?.minus(1) }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DorreRa> = try {
        // Pages are numbered from 1; the reply's next flag says whether another one follows.
        val page = params.key ?: 1
        val response = api.getMemeSupportedGames(page, params.loadSize, language).body()!!
        LoadResult.Page(response.results, if (page == 1) null else page - 1, if (response.next) page + 1 else null)
    } catch (e: Exception) {
        LoadResult.Error(e)
    }
}
