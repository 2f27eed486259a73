/*
 * Shrinks a pager page in its graphics layer as its distance from the current page grows, clamped
 * at one page.
 */
package app.tournament

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.util.lerp
import kotlin.math.abs

// Shrinks a page as it moves away from the current page.
class CarouselPageScale(private val pagerState: PagerState, private val page: Int) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        val offset = ((pagerState.currentPage - page) + pagerState.currentPageOffsetFraction)
        val distance = abs(offset)
        // Example: current page 2 with offset fraction 0.3, for page 3, gives distance 0.7 and
        // fraction 0.3, so scaleX 0.965 and scaleY 0.93.
        val fraction = 1f - distance.coerceIn(0f, 1f)
        scope.scaleX = lerp(0.95f, 1f, fraction)
        scope.scaleY = lerp(0.9f, 1f, fraction)
    }
}
