/*
 * Renders a horizontally scrolling strip of circular avatars loaded from URLs, with a ring around
 * the selected one and an optional add tile at the end. The caller owns the selection: the row
 * reports taps through onItemSelect and redraws when a new selectedIndex is passed in. On first
 * composition it scrolls once to bring the selected avatar into view.
 */
package app.ui.selection

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.image.AvatarImage
import app.theme.tokens.AppTheme
import app.ui.compose.clickableSingle as appClickable
import kotlinx.coroutines.delay

/**
 * Side length of every avatar cell and of the add tile; the gap between cells is set separately by
 * spacedBy.
 */
val AvatarSpacing = 56.dp

@Composable
fun AvatarSelectionRow(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = 20.dp),
    backgroundColor: Color = AppTheme.colors.infoColor,
    avatars: List<String>,
    showAddButton: Boolean = false,
    onAddClick: () -> Unit = {},
    selectedIndex: Int,
    onItemSelect: (Int) -> Unit
) {
    val state = rememberLazyListState()

    // Keyed on Unit, so this runs only on first composition and later changes to selectedIndex do
    // not scroll. The range check skips an empty list or an index of -1.
    LaunchedEffect(Unit) {
        if (selectedIndex in avatars.indices) {
            delay(200L)
            state.animateScrollToItem(selectedIndex)
        }
    }

    LazyRow(
        modifier = modifier.background(AppTheme.colors.background, RectangleShape),
        state = state,
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(18.dp),

        ) {
        // The URLs themselves are the keys, and LazyRow requires unique keys, so each URL may
        // appear only once in avatars.
        itemsIndexed(
            avatars,
            key = AvatarUrlIdentity
        ) { index, url ->
            val itemType = 4.dp
            // Ring width. The 4.dp inner padding is applied after the border, which insets the
            // image inside the ring to 56 - 8 = 48.dp across.
            val itemPadding = 4.dp
            AvatarImage(
                url = url,
                contentDescription = null,
                modifier = Modifier
                    .size(AvatarSpacing)
                    .clip(CircleShape)
                    .appClickable {
                        // Tapping the already selected avatar does nothing, so callers are only
                        // told about real changes.
                        if (index != selectedIndex) {
                            onItemSelect(index)
                        }
                    }
                    .then(
                        if (index == selectedIndex) Modifier.border(
                            itemPadding,
                            backgroundColor,
                            CircleShape
                        ) else Modifier
                    )
                    .padding(itemType)
            )
        }

        // The add tile follows all avatars, so its position is avatars.size and its taps never
        // reach onItemSelect.
        if (showAddButton) {
            item {
                Box(
                    modifier = Modifier
                        .size(AvatarSpacing)
                        .clip(CircleShape)
                        .background(AppTheme.colors.surface, RectangleShape)
                        .appClickable { onAddClick() }
                ) {
                    Icon(
                        Icons.Rounded.Add,
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.Center),
                        tint = AppTheme.colors.onSurface
                    )
                }
            }
        }
    }
}
