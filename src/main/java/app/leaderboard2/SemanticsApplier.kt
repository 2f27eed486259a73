/*
 * Applies the stored value to a semantics receiver through an imported extension, so the object
 * can serve as a semantics block.
 */
package app.leaderboard2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import e4.a

class SemanticsApplier(
    private val tag: e4.h0_2
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        p1.a(tag)
    }
}
