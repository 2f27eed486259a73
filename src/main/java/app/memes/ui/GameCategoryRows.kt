/*
 * Shows a titled, horizontally scrolling row of circular chips, one per CardBackground, and
 * reports which index was tapped. ItemSelectorRow turns list positions into chips and checks each
 * against selectedIndex, while SelectableChip draws a single chip and picks its ring. No selection
 * state is kept here, so the caller must update selectedIndex inside onItemSelect for the
 * highlight to move.
 */
package app.memes.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.tokens.LocalTimepassColors as LocalColorScheme
import app.theme.tokens.LocalTimepassTypography as LocalTypography
import app.ui.compose.clickableNoRipple as noRippleClickable

/**
 * The modifier applies only to the outer Column. A selectedIndex outside the list, such as -1,
 * leaves every chip unselected.
 */
@Composable
fun ItemSelectorRow(
    modifier: Modifier = Modifier,
    title: String,
    list: List<CardBackground>,
    selectedIndex: Int,
    onItemSelect: (Int) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        val typography = LocalTypography.current
        Text(
            text = title,
            style = typography.bodyBold,
        )
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // With selectedIndex 2, the third chip gets the selected ring, and tapping the first
            // chip calls onItemSelect(0).
            itemsIndexed(list) { index, item ->
                // Each chip uses its own 40 dp modifier, not the row's.
                SelectableChip(
                    modifier = Modifier.size(40.dp),
                    background = item,
                    selected = index == selectedIndex,
                    onClick = { onItemSelect(index) },
                )
            }
        }
    }
}

@Composable
fun SelectableChip(
    modifier: Modifier = Modifier,
    background: CardBackground,
    selected: Boolean,
    onClick: () -> Unit
) {
    val isColorBackground = background is CardBackground.Color
    // An unselected chip gets a 1 dp divider-coloured ring for either background type, and a
    // selected chip gets a 2 dp primary ring.
    val borderModifier = if (!selected) {
        if (!isColorBackground) {
            Modifier.border(1.dp, LocalColorScheme.current.dividerColor, CircleShape)
        } else {
            Modifier.border(1.dp, LocalColorScheme.current.dividerColor, CircleShape)
        }
    } else {
        Modifier.border(2.dp, LocalColorScheme.current.primary, CircleShape)
    }
    // Clipping comes first so the border and content stay inside the circle. Clicks are dropped
    // while the chip is selected, so tapping the current chip never calls onClick.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .then(borderModifier)
            .noRippleClickable(onClick = { if (!selected) onClick() }),
    ) {
        // A Color background fills the chip with a gradient, and a Style background shows a
        // centred "Aa" sample in that text style. Any other subtype leaves only the ringed, empty
        // circle.
        when (background) {
            is CardBackground.Color -> {
                Box(
                    modifier = Modifier
                        .fillMaxSize(1f)
                        .background(
                            brush = Brush.linearGradient(background.color),
                        )
                )
            }

            is CardBackground.Style -> {
                Text(
                    text = "Aa",
                    modifier = Modifier.align(Alignment.Center),
                    fontSize = 16.sp,
                    color = LocalColorScheme.current.onBackground,
                    style = background.style,
                )
            }

            else -> {}
        }
    }
}
