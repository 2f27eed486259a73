package app.webview

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.layout.LayoutCoordinates

class WidthMeasureAction(private val widthState: MutableFloatState) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // Stores the measured width, and DragChangeHandler reads it as widthState.
        val width = coordinates.size.width.toFloat()
        widthState.floatValue = width
    }
}
