/*
 * A full-width, 48dp tall rounded bar painted with the shared shimmer brush.
 */
package header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.banner.shimmerBrush

/**
 * The home feed's header placeholder while the feed loads: one full-width shimmer bar.
 */
@Composable
fun HomeHeaderShimmer(modifier: Modifier = Modifier) {
    // The caller's modifier comes first in the chain, so a size it sets takes precedence over the
    // 48dp height and the full width.
    Box(modifier = modifier.fillMaxWidth().height(48.dp).background(shimmerBrush(), RoundedCornerShape(8.dp)))
}
