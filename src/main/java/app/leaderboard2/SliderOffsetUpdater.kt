/*
 * Acts as a layout-coordinates callback that stores a horizontal offset in dp into shared state.
 * The offset is the node's x position plus half its width, converted to dp, minus a fixed dp
 * amount.
 */
package app.leaderboard2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import b7.m

class SliderOffsetUpdater(
    private val density: Density,
    private val offsetDp: Float,
    private val offsetState: MutableState<Dp>
) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(p1: LayoutCoordinates) {
        val positionX = p1.m().x
        // This is integer division, so an odd width drops the half pixel. For example, a width of
        // 81 gives 40.
        val halfWidth = p1.size.width / 2
        val offsetPx = positionX + halfWidth
        // Converts pixels to dp with the given density, then subtracts offsetDp. For example, x
        // 100 px with width 80 px at density 2 gives (100 + 40) / 2 = 70, minus offsetDp.
        val offsetDp = with(density) { offsetPx.toDp() }.value - this.offsetDp
        offsetState.value = offsetDp.dp
    }
}
