/*
 * Pages categories of games for one language, appending only. The next key is computed locally
 * from the requested page. A missing body becomes an error result rather than an exception.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.ads.TimepassApiService
import com.syvalix.timepass.api.models.Result
import retrofit2.HttpException

/**
 * The home feed's game categories, one page of game/category at a time in the app's language.
 */
class HomeFeedCategoriesPagingSource(
    private val apiService: TimepassApiService,
    private val language: String,
) : PagingSource<Int, Result>() {

    // A refresh starts again from the first page.
    override fun getRefreshKey(state: PagingState<Int, Result>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Result> {
        // Pages are numbered from 1; a null key is the first load.
        val page = params.key ?: 1
        return try {
            val response = apiService.getCategoryGames(page, language)
            // A null body is returned as an error wrapping an HttpException built from the same
            // response, so the caller still sees the HTTP failure.
            val body = response.body() ?: return LoadResult.Error(HttpException(response))
            // The next key is the requested page plus one and ignores any page number the server
            // reports; for example, page 2 with next true yields 3.
            LoadResult.Page(body.results, prevKey = null, nextKey = if (body.next) page + 1 else null)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
