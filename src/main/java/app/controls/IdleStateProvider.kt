package app.controls

import app.ui.premium.AnimationState
import com.google.android.gms.internal.play_billing.a2_2
import x1.MutableState
import x1.StructuralEqualityPolicy

/** Creates the initial idle animation state. */
object IdleStateProvider : () -> MutableState<AnimationState> {
    /**
     * Structural equality means writing an equal state triggers no recomposition.
     */
    override fun invoke(): MutableState<AnimationState> {
        return a2_2.O(
            AnimationState.Idle,
            StructuralEqualityPolicy.INSTANCE
        )
    }
}
