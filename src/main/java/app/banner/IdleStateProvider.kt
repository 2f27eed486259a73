/*
 * Each call returns a new mutable animation state that starts at Idle, so no two callers share one
 * holder.
 */
package app.banner

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.ui.premium.AnimationState

class IdleStateProvider : () -> MutableState<AnimationState> {
    override fun invoke(): MutableState<AnimationState> {
        return mutableStateOf(AnimationState.Idle)
    }
}
