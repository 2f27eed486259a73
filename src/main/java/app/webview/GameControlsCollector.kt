/*
 * Moves a slider by horizontal drags. Each drag delta goes to DragChangeHandler, which acts only
 * while the game is not running. It animates the slider to its new value when that value stays
 * above zero and, added to the measured width, stays below dragLimit.
 */
package app.webview

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private suspend fun PointerInputScope.collectGameControls(
    slider: Animatable<Float, AnimationVector1D>,
    dragLimit: Int,
    scope: CoroutineScope,
    isRunning: State<Boolean>,
    widthState: MutableFloatState
) {
    detectHorizontalDragGestures(
        onHorizontalDrag = DragChangeHandler(slider, dragLimit, scope, isRunning, widthState)
    )
}
class DragChangeHandler(private val slider: Animatable<Float, AnimationVector1D>, private val dragLimit: Int, private val scope: CoroutineScope, private val isRunning: State<Boolean>, private val widthState: MutableFloatState) : (PointerInputChange, Float) -> Unit {
    override fun invoke(change: PointerInputChange, floatValue: Float) {
        change.consume()
        if (!isRunning.value) {
            // Compute new slider value
            val newValue = slider.value + floatValue
            // Bound check logic
            if(newValue > 0 && widthState.floatValue+newValue < dragLimit){
                scope.launch {
                    slider.animateTo(newValue)
                }
            }
        }
    }
}
