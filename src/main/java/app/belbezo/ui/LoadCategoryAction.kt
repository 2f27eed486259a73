package app.belbezo.ui

import androidx.paging.compose.LazyPagingItems
import com.syvalix.timepass.api.responses.belbeZo.Meme

/**
 * Pull-to-refresh action: reloads the category by slug, then refreshes the paged grid.
 */
internal class LoadCategoryAction(private val screen: DorreRaFragment, private val memeSource: LazyPagingItems<Meme>) : Function0<Unit> {
    override fun invoke() {
        val viewModel = screen.dorreRaViewModel.value
        val slug = screen.categorySlug
        viewModel.refreshing.value = true
        viewModel.loadCategory(slug)
        // Set false right after the call returns, so the flag only stays up as long as the call
        // blocks.
        viewModel.refreshing.value = false
        memeSource.refresh()
    }
}
