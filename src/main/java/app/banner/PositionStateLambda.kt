/*
 * Layout callback object that writes each LayoutCoordinates it receives into the shared
 * MutableState, replacing the previous value.
 */
package app.banner

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

class PositionStateLambda(private val coordinatesState: MutableState<LayoutCoordinates?>) :
    (LayoutCoordinates) -> Unit {
    override fun invoke(it: LayoutCoordinates) {
        coordinatesState.value = it
    }
}
