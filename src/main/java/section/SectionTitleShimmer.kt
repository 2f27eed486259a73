/*
 * Renders one loading placeholder bar; its look comes only from shimmerBrush, so it matches other
 * placeholders painted with the same brush.
 */
package section

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.banner.shimmerBrush

/**
 * A section title's placeholder while the home feed loads: a short shimmer bar of a title's height.
 */
@Composable
fun SectionTitleShimmer(modifier: Modifier = Modifier) {
    // The caller's modifier is applied first, so a width or height it already sets takes
    // precedence over the 96 by 18 dp default.
    Box(modifier = modifier.width(96.dp).height(18.dp).background(shimmerBrush(), RoundedCornerShape(6.dp)))
}
