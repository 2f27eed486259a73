/*
 * Paging source factory that builds a new DorreRaCategoryPagingSource, keyed by Int and loading
 * Result items, from the view model's repository on each call.
 */
package app.belbezo.ui

import androidx.paging.PagingSource
import app.belbezo.paging.DorreRaCategoryPagingSource
import com.syvalix.timepass.api.responses.belbeZo.response.Result
import com.syvalix.timepass.belbeZo.DorreRaViewModel

internal class ViewModelProviderAction(
    private val viewModel: DorreRaViewModel,
) : () -> PagingSource<Int, Result> {
    override fun invoke(): PagingSource<Int, Result> {
        return DorreRaCategoryPagingSource(viewModel.repository)
    }
}
