/*
 * Layout callback that stores a measured size, converted to dp, into the given state the first
 * time it runs.
 */
package app.auth.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

class SizeTrackingLambda(
    private val density: Density,
    private val widthState: MutableState<Dp>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // A value of 0 dp means nothing has been recorded, so later layouts never overwrite it;
        // for example, a 120 px height at density 2.0 is stored as 60 dp.
        if (widthState.value.value == 0.0f) {
            // Records the measured height once, converted to dp
            val width = with(density) { coordinates.size.height.toDp() }
            widthState.value = width
        }
    }
}
