/*
 * Records a tapped duration's index in the shared state that ConfirmGameModeLambda reads.
 */
package app.ui.lobby

import androidx.compose.runtime.MutableIntState

/** A duration option of the mode sheet was picked: it becomes the selected one. */
class SelectDurationLambda(private val selectedIndex: MutableIntState) : (Int) -> Unit {
    override fun invoke(index: Int) {
        selectedIndex.intValue = index
    }
}
