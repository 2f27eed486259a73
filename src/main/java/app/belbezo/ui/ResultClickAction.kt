package app.belbezo.ui

import androidx.paging.compose.LazyPagingItems
import com.syvalix.timepass.api.responses.belbeZo.response.Result

/**
 * Opens the category at index ("View all"), only when that item is loaded and has a slug.
 */
class ResultClickAction(
    private val results: LazyPagingItems<Result>,
    private val index: Int,
    private val scope: BelbeZoFragment,
    private val categoryId: String
) : () -> Unit {
    override fun invoke() {
        // A null item or slug does nothing.
        if (results[index]?.slug != null) {
            scope.navigateToCategory(results[index]?.slug!!, categoryId)
        }
    }
}
