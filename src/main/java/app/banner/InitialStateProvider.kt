/*
 * Same output as IdleStateProvider: each call creates a separate state holder set to Idle.
 */
package app.banner

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.ui.premium.AnimationState

class InitialStateProvider : () -> MutableState<AnimationState> {
    override fun invoke(): MutableState<AnimationState> {
        return mutableStateOf(AnimationState.Idle)
    }
}
