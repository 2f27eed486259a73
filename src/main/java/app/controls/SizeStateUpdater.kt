package app.controls

import d3.MeasuredSize
import x1.MutableState
import z3.Density
import z3.Dp

class SizeStateUpdater(
    private val density: Density,
    private val sizeState: MutableState<Dp>
) : (MeasuredSize) -> Unit {

    /**
     * Converts the measured width from pixels to dp and publishes it.
     */
    override fun invoke(measuredSize: MeasuredSize) {
        // The upper 32 bits of the packed size hold the width in pixels
        val widthPx = (measuredSize.size shr 32).toInt()
        val widthDp = density.getDpFromPx(widthPx)
        sizeState.value = Dp(widthDp)
    }
}
