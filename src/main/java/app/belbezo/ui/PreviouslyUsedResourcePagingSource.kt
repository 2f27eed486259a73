/*
 * Loads the user's previously used resources as strings, page by page, by sending the same request
 * with each page number and wrapping any failure as an error result.
 */
package app.belbezo.ui

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.syvalix.timepass.api.responses.belbeZo.request.PreviouslyUsedResourceRequest
import com.syvalix.timepass.api.responses.belbeZo.response.PreviouslyUsedResourceResponse
import svg.coroutines.SvgRepository

/**
 * The resources the user put in a step before, for the [request]'s media, layer and step, a page
 * at a time, asked of the previously-used-resources route under [uuid].
 */
class PreviouslyUsedResourcePagingSource(
    private val request: PreviouslyUsedResourceRequest,
    private val repository: SvgRepository,
    private val uuid: String,
) : PagingSource<Int, String>() {

    /**
     * No refresh key, so a refresh always starts again from page 1 instead of near the user's
     * position.
     */
    override fun getRefreshKey(state: PagingState<Int, String>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, String> = try {
        // Pages are numbered from 1; the reply's next flag says whether another one follows.
        val page = params.key ?: 1
        // A null or differently typed body fails this cast, which the catch turns into an error.
        val response = repository.getPreviouslyUsedResources(page, uuid, request).body() as PreviouslyUsedResourceResponse
        LoadResult.Page(response.results, if (page == 1) null else page - 1, if (response.next) page + 1 else null)
    } catch (e: Exception) {
        LoadResult.Error(e)
    }
}
