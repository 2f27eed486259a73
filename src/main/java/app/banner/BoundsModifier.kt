/*
 * Writes a node's bounds to the shared cache each time it is repositioned. Removes that entry when
 * the node leaves composition.
 */
package app.banner

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.onGloballyPositioned

class BoundsModifier(
    private val tag: String,
    private val persistent: Boolean,
) {

    @Composable
    fun Modifier.reportBounds(): Modifier {

        var callback = remember(tag, persistent) { BoundsReporter(tag, persistent) }
        val updated = this.onGloballyPositioned(callback)
        val effect = remember(tag) { BoundsEffectFactory(tag) }
        // The effect is keyed on Unit, so its dispose step runs only when the node leaves
        // composition.
        DisposableEffect(Unit, effect)
        return updated

    }

}

/**
 * persistent is false here, so the tag is never added to the shown widget ids.
 */
fun Modifier.reportBounds(label: String) = this.composed { with(BoundsModifier(label, false)) { reportBounds() } }
