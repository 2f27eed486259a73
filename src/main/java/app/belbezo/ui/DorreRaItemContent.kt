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
    // Paging items may be null placeholders; nothing is drawn until the item loads.
    val category = results[index]
    if (category != null) {
        // The row's categoryId is the category name, while the click handler receives the slug.
        MemeRowSection(
            modifier = Modifier.animateItemPlacement().then(modifier),
            categoryId = category.name,
            isDraft = category.slug == "draft",
            belbeZo = category.belbeZo,
            widgetType = category.widgetType,
            onMemeClick = MemeClickHandler(
                games = category.belbeZo,
                categoryId = category.slug,
                scope = screen,
                widgetType = category.widgetType
            ),
            onViewAll = MemeItemClickHandler(
                games = category.belbeZo,
                scope = screen
            ),
            onLikeClick = ResultClickAction(
                results = results,
                index = index,
                scope = screen,
                categoryId = category.name
            ),
            categorySlug = category.slug,
            likedState = memeState
        )
    }
}
