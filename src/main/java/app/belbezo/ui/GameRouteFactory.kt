/*
 * Creates a new paging source for one meme category on each call, built from the view model's api
 * and the category name.
 */
package app.belbezo.ui

import app.belbezo.paging.MemeCategoryDetailsPagingSource
import com.syvalix.timepass.belbeZo.DorreRaViewModel

class GameRouteFactory(private val viewModel: DorreRaViewModel, private val category: String) : Function0<MemeCategoryDetailsPagingSource> {
    override fun invoke(): MemeCategoryDetailsPagingSource =
            MemeCategoryDetailsPagingSource(viewModel.api, category)
}
