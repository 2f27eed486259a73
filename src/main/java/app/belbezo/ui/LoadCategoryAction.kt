package app.belbezo.ui

import androidx.paging.compose.LazyPagingItems
import com.syvalix.timepass.api.responses.belbeZo.Meme

/**
 * Pull-to-refresh action: reloads the category by slug, then refreshes the paged grid.
 */
internal class LoadCategoryAction(private val screen: DorreRaFragment, private val memeSource: LazyPagingItems<Meme>) : Function0<Unit> {
    override fun invoke() {
        // The pager's refresh reloads the category by its slug.
        memeSource.refresh()
    }
}
