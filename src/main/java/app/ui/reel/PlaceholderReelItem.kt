package app.ui.reel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.banner.shimmerBrush
import app.theme.tokens.AppTheme

/**
 * One placeholder card of the suggested reels row while it loads: a shimmer of a card's size.
 */
internal val placeholderReelItem: @Composable LazyItemScope.(Int) -> Unit = {
    Box(
        modifier = Modifier
            .size(ReelItemWidth, VideoPlayerDefaults.size.dp)
            .background(shimmerBrush(), AppTheme.shapes.medium)
    )
}
