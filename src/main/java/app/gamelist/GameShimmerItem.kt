/*
 * Draws one fixed-size rounded box painted with the shared shimmer brush.
 */
package app.gamelist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.banner.shimmerBrush

/**
 * A game tile's placeholder while its row loads: the size and corners of the row's image tiles,
 * filled with the shimmer.
 */
@Composable
fun GameShimmerItem(modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so its padding or placement applies around the fixed 104
    // dp box. The background is drawn in the rounded shape.
    Box(modifier = modifier.size(104.dp).background(shimmerBrush(), RoundedCornerShape(10.dp)))
}
