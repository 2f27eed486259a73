/*
 * Draws one row of a paged list of categories by handing the loaded Result to
 * MemeRowSection.showMemeRow with three click handlers built for it. The item and meme handlers
 * get that category's belbeZo list, and the "View all" handler gets the paging list and index. A
 * category's name is passed as categoryId. Rows with the slug "draft" are drawn compact.
 */
package app.belbezo.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import app.memes.ui.MemeRowSection
import com.syvalix.timepass.api.responses.belbeZo.response.Result

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LazyItemScope.DorreRaItemContent(
    results: LazyPagingItems<Result>,
    modifier: Modifier = Modifier,
    index: Int,
    screen: BelbeZoFragment,
    memeState: Map<String, Boolean>
) {
    // The paging list returns null for an item that has not loaded yet, and nothing is drawn for
    // it until it arrives.
    val category = results[index]
    if (category != null) {
        MemeRowSection.showMemeRow(
            modifier = Modifier.animateItemPlacement().then(modifier),
            name = category.name,
            compact = category.slug == "draft",
            list = category.belbeZo,
            sectionType = category.widgetType,
            onItemClick = MemeClickHandler(
                memes = category.belbeZo,
                mode = category.slug,
                fragment = screen,
                categoryId = category.name
            ),
            onLikeClick = MemeItemClickHandler(
                memes = category.belbeZo,
                fragment = screen
            ),
            onViewAllClick = ResultClickAction(
                results = results,
                index = index,
                scope = screen,
                categoryId = category.name
            ),
            categorySlug = category.slug,
            likeStateMap = memeState
        )
    }
}
