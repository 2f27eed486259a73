package ui.leaderboard

import com.google.android.gms.internal.play_billing.a2_2
import x1.p3_2

// Creates the initial collapsed state of the leaderboard list
object FalseStateFactory : () -> Any? {

    /**
     * Each list starts collapsed; the state uses structural equality, so writing the same value
     * does not trigger recomposition.
     */
    override fun invoke(): Any? = a2_2.O(java.lang.Boolean.FALSE, p3_2.a)
}
