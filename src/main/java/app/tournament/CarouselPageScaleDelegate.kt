/*
 * Computes the same distance-based scale as CarouselPageScale; the loading pager applies it to its
 * shimmer cards.
 */
package app.tournament

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.util.lerp
import kotlin.math.abs

// Shrinks a placeholder page as it moves away from the current page.
class CarouselPageScaleDelegate(private val pagerState: PagerState, private val page: Int) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        val offset = ((pagerState.currentPage - page) + pagerState.currentPageOffsetFraction)
        val distance = abs(offset)
        // A distance of one page or more clamps to fraction 0, giving the minimum scale of 0.95
        // wide by 0.9 tall, while distance 0 gives full size.
        val fraction = 1f - distance.coerceIn(0f, 1f)
        scope.scaleX = lerp(0.95f, 1f, fraction)
        scope.scaleY = lerp(0.9f, 1f, fraction)
    }
}
