/*
 * A layout callback that records the laid-out element's size in pixels into two float states.
 */
package app.meme.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.layout.LayoutCoordinates

internal class OffsetUpdater(
    private val offsetX: MutableFloatState,
    private val offsetY: MutableFloatState
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // The width goes into offsetX and the height into offsetY.
        offsetX.floatValue = coordinates.size.width.toFloat()
        offsetY.floatValue = coordinates.size.height.toFloat()
    }
}
