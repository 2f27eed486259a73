package app.meme.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.unit.IntSize

/**
 * Stores the width of the given size, in pixels.
 */
internal class WidthUpdater(
    private val widthState: MutableFloatState
) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        widthState.floatValue = size.width.toFloat()
    }
}
