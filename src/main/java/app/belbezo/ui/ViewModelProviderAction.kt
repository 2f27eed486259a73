package app.belbezo.ui

import androidx.paging.PagingSource
import com.syvalix.timepass.belbeZo.DorreRaViewModel

internal class ViewModelProviderAction(
    private val viewModel: DorreRaViewModel,
) : () -> PagingSource<*, *> {
    override fun invoke(): PagingSource<*, *> {
        // A new paging source is built on every call, which is what Paging expects.
        return DorreRaCategoryPagingSource(viewModel.repository)
    }
}
