/*
 * Stores the y position of the laid-out element's top-left corner, in root coordinates, in
 * boundaryState on each call.
 */
package app.meme.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates

internal class CharacterWidthMeasure(val boundaryState: MutableFloatState) :
    Function1<LayoutCoordinates, Unit> {
    override fun invoke(coordinates: LayoutCoordinates) {
        boundaryState.floatValue = coordinates.localToRoot(Offset.Zero).y
    }
}
