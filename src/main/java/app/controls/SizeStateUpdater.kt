/*
 * Stores only the measured width, converted from pixels to Dp with density: at density 2, a width
 * of 300 px becomes 150 dp. AnimatedSlideContent remembers one instance per density.
 */
package app.controls

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize as MeasuredSize

class SizeStateUpdater(
    private val density: Density,
    private val sizeState: MutableState<Dp>
) : (MeasuredSize) -> Unit {

    override fun invoke(measuredSize: MeasuredSize) {
        val widthPx = measuredSize.width
        sizeState.value = with(density) { widthPx.toDp() }
    }
}
