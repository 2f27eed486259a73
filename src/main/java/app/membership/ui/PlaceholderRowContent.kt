/*
 * Draws a loading skeleton for one grid cell: a 86dp shimmer circle above an 86 by 35dp shimmer
 * pill, inside a padded column centred on the cell. The class is a function object shaped like the
 * itemContent of LazyGridScope.items, so an instance can be passed in directly. The scope and
 * index are ignored, so every cell looks the same. The caller's modifier comes first in the chain,
 * before the full-width fill and the 16dp padding.
 */
package app.membership.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.banner.shimmerBrush

internal class PlaceholderRowContent(
    private val modifier: Modifier,
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override operator fun invoke(
        item: LazyGridItemScope,
        index: Int,
    ) {

        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(all = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Both shapes use this one brush, so they shimmer in step.
            val brush = shimmerBrush(targetValue = 1300.0f)
            // Round avatar placeholder with a name bar below it
            Column(
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The clip comes before the background, so the shimmer fills only the circle
                // rather than a square.
                Spacer(
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(brush)
                        .size(86.dp)
                )
                Spacer(
                    modifier = Modifier
                        .clip(RoundedCornerShape(50))
                        .background(brush)
                        .height(35.dp)
                        .width(86.dp)
                )
            }
        }
    }
}
