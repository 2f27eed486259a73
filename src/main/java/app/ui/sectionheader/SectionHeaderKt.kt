/*
 * Draws a collapsible section header row and adds such a section to a lazy list. addSectionHeader
 * always emits the header item, and it emits the section's rows only while expanded is true. The
 * header's click callback is where the caller flips the flag that it passes back in on the next
 * composition. SectionHeader turns that flag into a rotating arrow beside the title.
 */
package app.ui.sectionheader

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.tokens.LocalTimepassColors as LocalColors
import app.theme.tokens.Typefaces
import app.ui.compose.clickableNoRipple

@Composable
fun SectionHeader(
    text: String,
    expanded: Boolean,
    onHeaderClicked: () -> Unit
) {

    // The arrow eases between 0 and 90 degrees over 200 ms. It points right when collapsed and
    // down when expanded.
    val angle: Float by animateFloatAsState(
        targetValue = if (expanded) 90f else 0f,
        animationSpec = tween(
            durationMillis = 200,
            easing = FastOutSlowInEasing
        ),
        label = "anim-rotate"
    )
    val colors = LocalColors.current
    // The whole row, icon and text together, forwards clicks to onHeaderClicked through
    // clickableNoRipple.
    Row(
        modifier = Modifier
            .clickableNoRipple(onClick = onHeaderClicked),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = Icons.Filled.PlayArrow,
            contentDescription = "title-icon",
            modifier = Modifier
                .size(16.dp)
                .rotate(angle),
            tint = colors.onPrimary
        )
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            text = text,
            color = colors.onPrimary,
            fontSize = 15.sp,
            fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
            fontFamily = Typefaces.satoshiFontFamily
        )
    }
}

fun LazyListScope.addSectionHeader(
    index: Int,
    sectionHeader: String,
    expanded: Boolean,
    onHeaderClicked: () -> Unit,
    key: (index: Int) -> Any,
    content: @Composable LazyItemScope.(index: Int) -> Unit
) {
    item(
        content = SectionHeaderItem(
            sectionHeader = sectionHeader,
            expanded = expanded,
            onHeaderClicked = onHeaderClicked
        )
    )
    if (expanded) {
        // count is the index argument, so index means the number of rows in the section. key and
        // content receive positions 0 until index; with index 3 they get 0, 1 and 2. When
        // collapsed, none of these rows or keys are emitted.
        items(
            count = index,
            key = key,
            itemContent = SectionItemsContent(content = content)
        )
    }
}
