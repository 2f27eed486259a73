/*
 * Factory for the paging library that builds a new PreviouslyUsedResourcePagingSource on each
 * call, from the stored request and the view model's repository and game id.
 */
package app.belbezo.ui

import androidx.paging.PagingSource
import com.syvalix.timepass.api.responses.belbeZo.request.PreviouslyUsedResourceRequest
import com.syvalix.timepass.belbeZo.DorreRaViewModel

internal class ReportRequestProvider(
    private val request: PreviouslyUsedResourceRequest,
    private val viewModel: DorreRaViewModel,
) : () -> PagingSource<*, *> {
    /**
     * A fresh source is needed each time, because an invalidated paging source cannot be reused.
     */
    override fun invoke(): PagingSource<*, *> {
        return PreviouslyUsedResourcePagingSource(request, viewModel.repository, viewModel.gameId)
    }
}
