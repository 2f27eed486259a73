package app.belbezo.ui

import androidx.paging.PagingSource
import com.syvalix.timepass.api.responses.belbeZo.request.PreviouslyUsedResourceRequest
import com.syvalix.timepass.belbeZo.DorreRaViewModel

/**
 * The image selection sheet's paging source factory: each call gives a source of the resources
 * the user used before for the [request]'s media, layer and step, a page at a time.
 */
class GameNameTransform(
    private val request: PreviouslyUsedResourceRequest,
    private val model: DorreRaViewModel,
) : () -> PagingSource<Int, String> {

    // The repository takes the route's segment as the media type (its parameter's name), so the
    // sheet gives the request's.
    override fun invoke(): PagingSource<Int, String> =
        PreviouslyUsedResourcePagingSource(request, model.repository, request.mediaType)
}
