/*
 * Shows a titled horizontal row of meme cards. The header takes the name with each word
 * capitalized, and a LazyRow lays the cards out 10dp apart. One MemeCardItem holds the shared
 * list, like map and callbacks, and every slot calls it with its index. The header and the row
 * read the same LazyListState.
 */
package app.memes.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.events.capitalizeWords
import app.gamelist.sectionHeader
import app.theme.tokens.TimepassDefaults
import com.syvalix.timepass.api.responses.belbeZo.Meme

object MemeRowSection {
    @Composable
    fun showMemeRow(
        modifier: Modifier = Modifier,
        name: String,
        sectionType: String? = null,
        list: List<Meme>,
        onItemClick: (Int) -> Unit,
        onLikeClick: (Int) -> Unit,
        onViewAllClick: () -> Unit,
        categorySlug: String,
        listState: LazyListState = rememberLazyListState(),
        likeStateMap: Map<String, Boolean>,
        compact: Boolean = false
    ) {
        // True only when the first meme has both likesCount and totalPlays; an empty list gives
        // false, and the one flag goes to every card.
        val isHighlighted = list.firstOrNull()?.likesCount != null && list.firstOrNull()?.totalPlays != null
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            // "View all" shows only while the row has more cards than fit.
            sectionHeader(
                title = name.capitalizeWords(),
                onViewAllClick = onViewAllClick,
                enabled = listState.canScrollForward
            )
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                state = listState,
                contentPadding = PaddingValues(horizontal = TimepassDefaults.defaultSize.homeHorizontalPadding),
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // categorySlug becomes the card status, so the value "draft" hides like counts on
                // every card.
                val itemContent = MemeCardItem(
                    memes = list,
                    likeStates = likeStateMap,
                    sectionType = sectionType,
                    status = categorySlug,
                    onItemClick = onItemClick,
                    highlighted = isHighlighted,
                    onLikeClick = onLikeClick,
                    compact = compact
                )
                // Keys are positions, so a slot keeps its identity by index rather than by meme,
                // and clicks report that index to the caller.
                itemsIndexed(list, key = { index, _ -> index }) { index, _ ->
                    itemContent(this, index)
                }
            }
        }
    }
}
