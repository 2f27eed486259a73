/*
 * Draws one tile of the option grid as a rounded, bordered box that holds the option's image,
 * loaded from its URL. The tile counts as selected when its url equals selectedName's value, which
 * drives both the gradient border and the check icon. Reading that State means the tile recomposes
 * when the selection changes. A click runs OptionClickAction with the same options list and index,
 * and that action records the choice and applies it.
 */
package dorrera.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.syvalix.timepass.api.responses.belbeZo.AvailableOptionItem
import com.syvalix.timepass.R
import app.theme.tokens.AppTheme

/**
 * index must be a valid position in options, since options[index] is read for the border, the
 * image and the click action. An out-of-range index throws.
 */
@Composable
fun LazyGridItemScope.OptionListItemContent(
    index: Int,
    options: List<AvailableOptionItem>,
    aspectRatio: Float,
    fragment: MemeImageSelectionFragment,
    selectedName: State<String>,
    contentScale: ContentScale
) {
    // Selected option gets a gradient border, the others a plain one
    val borderColors = if (selectedName.value == options[index].url)
        // Two fixed gradient colors. The unselected branch repeats the divider color, so the same
        // linearGradient call gives a solid border.
        listOf(Color(0xFFB621FE), Color(0xFF1FD1F9))
    else
        listOf(AppTheme.colors.dividerColor, AppTheme.colors.dividerColor)
    // aspectRatio comes last, so the height follows the cell width and the given ratio. For
    // example, 0.75 makes a 120 dp wide cell 160 dp tall.
    Box(
        modifier = Modifier
            .clickable(
                onClick = OptionClickAction(
                    owner = fragment,
                    options = options,
                    index = index
                )
            )
            .clip(RoundedCornerShape(12.dp))
            .border(
                width = 1.dp,
                brush = Brush.linearGradient(borderColors),
                shape = RoundedCornerShape(12.dp)
            )
            .aspectRatio(aspectRatio)
    ) {

        // Character-type images get 16 dp padding inside the tile and other types get none.
        // contentScale decides how the image fits the tile.
        AsyncImage(
            model = options[index].url,
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(if (fragment.selectionType == "MEME_CHAR_TYPE") 16.dp else 0.dp),
            contentScale = contentScale
        )

        if (selectedName.value == options[index].url) {
            // Tint Unspecified keeps the drawable's own gradient colors instead of recoloring it
            // with a single tint.
            Icon(
                modifier = Modifier
                    .padding(4.dp)
                    .size(20.dp)
                    .align(Alignment.TopEnd),
                painter = painterResource(id = R.drawable.ic_gradiant_check_20),
                contentDescription = null,
                tint = Color.Unspecified
            )
        }
    }
}
