/*
 * Zero-argument factory that returns a new a2_2.O state built from AnimationState.Idle and p3_2.a;
 * INSTANCE is the shared factory.
 */
package app.ui.premium

import com.google.android.gms.internal.play_billing.a2_2
import x1.p3_2

// Creates the initial state holding AnimationState.Idle.
class IdleStateFactory2(arity: Int) : uy.n_2(arity), Function0<Any?> {

    override fun invoke(): Any? = a2_2.O(AnimationState.Idle, p3_2.a)

    companion object {
        @JvmField
        val INSTANCE = IdleStateFactory2(0)
    }
}
