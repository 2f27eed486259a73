/*
 * Provides a constraint block that anchors the item to its parent. It holds no state, so a single
 * shared companion instance is reused.
 */
package app.leaderboard2

import androidx.constraintlayout.compose.ConstrainScope

class TopAnchorConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        val parent = p1.parent
        p1.f.linkTo(parent.d)
        p1.c(parent)
    }

   companion object {
        val instance = TopAnchorConstraints()
    }
}
