/*
 * Writes each received Int into the held Compose int state.
 */
package app.ui.lobby

import androidx.compose.runtime.MutableIntState

class IntCallback(private val holder: MutableIntState) : Function1<Int, Unit> {
    override fun invoke(value: Int) {
        holder.intValue = value
    }
}
