/*
 * Layout callback that converts a node's measured height from pixels to Dp using the given Density
 * and stores the result in shared state.
 */
package app.belbezo.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class OffsetToDpHandler(
    private val converter: Density,
    private val dpState: MutableState<Dp>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        val height = coordinates.size.height
        // For example, 300 px at density 2.0 becomes 150.dp.
        val dp = with(converter) { height.toDp() }
        dpState.value = dp
    }
}
