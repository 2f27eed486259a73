/*
 * Draws one paged option cell of the grid: a clickable, rounded box with a border and an image of
 * the label, plus a check icon when the label equals the current selection. The aspect ratio,
 * image padding and content scale come from LazyGridContent, so paged cells match the fixed ones.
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
import androidx.compose.material3.Icon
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
import androidx.paging.compose.LazyPagingItems
import app.theme.tokens.LocalTimepassColorScheme
import com.syvalix.timepass.R

class OptionItemContent(
    private val labels: LazyPagingItems<String>,
    private val cellWeight: Float,
    private val option: MemeSheetState,
    private val selected: State<String>,
    private val alignment: ContentScale,
) {

    @Composable
    fun invoke(scope: LazyGridItemScope, index: Int) {
        // Reading by index lets the pager load around this position. A null slot, such as a
        // placeholder not yet loaded, draws nothing.
        val label = labels.get(index) ?: return

        // The click action receives both the label and its pager index.
        val clickable = Modifier
            .clickable(onClick = OptionClickAction(option, label, index))
            .clip(RoundedCornerShape(12.dp))

        // Selected cells get a gradient border, the others a plain one
        val colors = if (selected.value == label) {
            listOf(Color(0xFFB621FE), Color(0xFF1FD1F9))
        } else {
            listOf(LocalTimepassColorScheme.current.divider, LocalTimepassColorScheme.current.divider)
        }

        // With matchHeightConstraintsFirst set to false, the cell is sized from its width. A 100
        // dp wide cell is 100 dp tall at weight 1 and about 167 dp tall at 0.6.
        val sized = clickable
            .border(1.dp, Brush.linearGradient(colors), RoundedCornerShape(12.dp))
            .aspectRatio(cellWeight, false)
        Box(sized) {
            // For the MEME_CHAR_TYPE layer the image is inset by 16 dp; for other layers it fills
            // the cell edge to edge.
            OptionImage(
                label,
                null,
                Modifier
                    .align(Alignment.Center)
                    .padding(if (option.layer == "MEME_CHAR_TYPE") 16.dp else 0.dp),
                null,
                alignment
            )
            if (selected.value == label) {
                val painter = painterResource(R.drawable.ic_gradiant_check_20)
                Icon(
                    painter,
                    null,
                    Modifier.padding(4.dp).size(20.dp).align(Alignment.TopEnd),
                    Color.Unspecified
                )
            }
        }
    }
}
