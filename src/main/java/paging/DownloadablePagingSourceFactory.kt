/*
 * Each source loads pages of Game through the view model's api; keys are page numbers, and loading
 * only appends, since prevKey is always null.
 */
package paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.app.utils.BaseViewModel
import retrofit2.HttpException

/**
 * Builds the paging source of the games that can be downloaded (game/offline/v2), for the
 * downloads screen's All tab; each refresh gets a new source, as Pager asks.
 */
class DownloadablePagingSourceFactory(private val viewModel: BaseViewModel) : () -> PagingSource<Int, Game> {
    override fun invoke(): PagingSource<Int, Game> = object : PagingSource<Int, Game>() {
        // A refresh starts again from the first page.
        override fun getRefreshKey(state: PagingState<Int, Game>): Int? = null

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Game> {
            // Pages are numbered from 1; a null key is the first load.
            val page = params.key ?: 1
            return try {
                // appLanguage is read on every load, so a language change applies from the next
                // page on.
                val response = viewModel.api.getOfflineGames(pageNumber = page, language = viewModel.appLanguage)
                // A missing body, as on any non-2xx reply, ends the load with an HttpException for
                // that response.
                val body = response.body() ?: return LoadResult.Error(HttpException(response))
                // E.g. next true on page 3 gives nextKey 4; false ends the list.
                LoadResult.Page(body.results, prevKey = null, nextKey = if (body.next) page + 1 else null)
            } catch (e: Exception) {
                LoadResult.Error(e)
            }
        }
    }
}
