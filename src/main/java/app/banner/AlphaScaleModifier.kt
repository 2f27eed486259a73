/*
 * Scales a node between 0.8 and full size and fades it between 0 and 1. One Boolean transition
 * drives both values, and a single graphics layer applies them.
 */
package app.banner

import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateFloat
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

@Composable
fun Modifier.AlphaScaleModifier(sheetVisible: Transition<Boolean>): Modifier {
    // Both specs run 150 ms going in and 75 ms going out, and they differ only in easing.
    val scale by sheetVisible.animateFloat(transitionSpec = { slowAlphaSpec(this) }) { isVisible ->
        if (isVisible) 1.0f else 0.8f
    }
    val alpha by sheetVisible.animateFloat(transitionSpec = { fastAlphaSpec(this) }) { isVisible ->
        if (isVisible) 1.0f else 0.0f
    }
    return this.graphicsLayer(scaleX = scale, scaleY = scale, alpha = alpha)
}
