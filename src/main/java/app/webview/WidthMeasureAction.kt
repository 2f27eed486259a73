package app.webview

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.layout.LayoutCoordinates

class WidthMeasureAction(private val widthState: MutableFloatState) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // Stores the measured height, and DragChangeHandler reads it as widthState.
        val width = coordinates.size.height.toFloat()
        widthState.floatValue = width
    }
}
