/*
 * Exposes a Compose float State as a function that returns its current value.
 */
package app.meme.ui

import androidx.compose.runtime.State

internal class FloatValueSupplier(
    private val floatState: State<Float>
) : () -> Float {
    override fun invoke(): Float = floatState.value
}
