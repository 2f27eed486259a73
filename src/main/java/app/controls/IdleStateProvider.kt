/*
 * Each call returns a new state starting at Idle; with structural equality, assigning an equal
 * value does not count as a change.
 */
package app.controls

import app.ui.premium.AnimationState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.structuralEqualityPolicy

/** Creates the initial idle animation state. */
object IdleStateProvider : () -> MutableState<AnimationState> {
    override fun invoke(): MutableState<AnimationState> {
        return mutableStateOf(
            AnimationState.Idle,
            structuralEqualityPolicy()
        )
    }
}
