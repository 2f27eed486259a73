/*
 * Builds one row of a lazy list. It looks up the category at the index in the fragment's adapter
 * and wraps the fragment in item-click, like-click and view-all callbacks. It then hands these and
 * the category's data to MemeRowSection.showMemeRow.
 */
package app.belbezo.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.foundation.ExperimentalFoundationApi
import app.memes.ui.MemeRowSection

/**
 * Content of the meme category row at the given index of the list.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun LazyItemScope.MemeListItemContent(
    index: Int,
    sheet: BelbeZoFragment,
    modifier: Modifier,
    reportedState: State<Map<String, Boolean>>,
) {
    // Throws if the fragment has no adapter; if the adapter has no item at this index, nothing is
    // drawn.
    val adapter = sheet.memeAdapter!!
    val item = adapter.get(index) ?: return
    // The category's slug serves as the handler's status and its widget type as the game id.
    val h2 = MemeItemClickHandler2(item.belbeZo, item.slug, sheet, item.widgetType)
    val detailOpener = MemeDetailOpener(item.belbeZo, sheet)
    val reportAction = ReportActionRunner(sheet, index, item.name)

    // The caller's modifier is applied after animateItemPlacement; rows whose slug is "draft" are
    // drawn compact.
    MemeRowSection.showMemeRow(
        Modifier.animateItemPlacement().then(modifier),
        name = item.name,
        sectionType = item.widgetType,
        list = item.belbeZo,
        onItemClick = h2,
        onLikeClick = detailOpener,
        onViewAllClick = reportAction,
        categorySlug = item.slug,
        likeStateMap = reportedState.value,
        compact = item.slug == "draft",
    )
}
