package app.belbezo.ui

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.syvalix.timepass.api.responses.belbeZo.request.PreviouslyUsedResourceRequest
import com.syvalix.timepass.api.responses.belbeZo.response.PreviouslyUsedResourceResponse
import com.syvalix.timepass.belbeZo.DorreRaViewModel

/**
 * The image selection sheet's paging source factory: each call gives a source of the resources
 * the user used before for the [request]'s media, layer and step, a page at a time.
 */
class GameNameTransform(
    private val request: PreviouslyUsedResourceRequest,
    private val model: DorreRaViewModel,
) : () -> PagingSource<Int, String> {

    override fun invoke(): PagingSource<Int, String> = object : PagingSource<Int, String>() {
        override fun getRefreshKey(state: PagingState<Int, String>): Int? = null

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, String> = try {
            // Pages are numbered from 1; the reply's next flag says whether another one follows.
            val page = params.key ?: 1
            val response = model.repository.getPreviouslyUsedResources(page, request.mediaType, request).body() as PreviouslyUsedResourceResponse
            LoadResult.Page(response.results, if (page == 1) null else page - 1, if (response.next) page + 1 else null)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
