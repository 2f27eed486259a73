/*
 * Supplies a ConstraintLayout constraint block that links the constrained item to the parent and
 * to a given anchor reference, with a 6 dp margin on the anchor link.
 */
package app.leaderboard2

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ChildConstraintBlock(
    private val anchor: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        val parent = p1.parent
        p1.d.linkTo(parent.b)
        p1.f.linkTo(anchor.b, 6.dp)
        p1.c(parent)
        p1.i(e4.b0_2(e4.x_2.d))
    }
}
