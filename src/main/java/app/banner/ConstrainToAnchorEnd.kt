/*
 * Constraint block that fills the space from the parent's start to 10 dp before the anchor's
 * start. The element matches the parent's height and is centered vertically.
 */
package app.banner

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainToAnchorEnd(
    private val anchor: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.start.linkTo(p1.parent.start, 0.dp)
        p1.end.linkTo(anchor.start, 10.dp)
        p1.centerVerticallyTo(p1.parent)
        p1.height = Dimension.matchParent
    }
}
