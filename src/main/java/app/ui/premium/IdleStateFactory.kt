/*
 * Supplies a value built by a2_2.O from AnimationState.Idle and p3_2.a.
 */
package app.ui.premium

import com.google.android.gms.internal.play_billing.a2_2
import x1.p3_2

object IdleStateFactory : () -> Any {
    override fun invoke (): Any = a2_2.O(AnimationState.Idle, p3_2.a)
}
