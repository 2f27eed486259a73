/*
 * Passes the callback's intValue and floatValue results to action when Compose disposes this
 * effect result.
 */
package app.tournament

import androidx.compose.runtime.DisposableEffectResult
import callback.RtmAttributesUpdateCallback

class SnapshotDisposer(
    private val action: (Int?, Float?) -> Unit,
    private val values: RtmAttributesUpdateCallback
) : DisposableEffectResult {

    override fun dispose() {
        values.apply {
            val celsius = intValue()
            val fahrenheit = floatValue()
            action(celsius, fahrenheit)
        }
    }

}
