/*
 * Draws the loading placeholder for one banner as a shimmer-filled rounded box.
 */
package banner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.banner.shimmerBrush

/**
 * A banner's placeholder while the home feed loads: a shimmer block of a banner's height.
 */
@Composable
fun BannerShimmer(modifier: Modifier = Modifier) {
    // The caller's modifier comes first, and then the height is fixed at 110dp with 8dp rounded
    // corners behind the shimmer brush.
    Box(modifier = modifier.height(110.dp).background(shimmerBrush(), RoundedCornerShape(8.dp)))
}
