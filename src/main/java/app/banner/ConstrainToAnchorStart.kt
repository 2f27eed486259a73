/*
 * Constraint block that places an element directly under the anchor. It spans the anchor's width
 * with fillToConstraints, sizes its height to its content, and is then centered horizontally in
 * the parent.
 */
package app.banner

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainToAnchorStart(
    private val anchor: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.start.linkTo(anchor.start, 0.dp)
        p1.top.linkTo(anchor.bottom, 0.dp)
        p1.end.linkTo(anchor.end, 0.dp)
        p1.width = Dimension.fillToConstraints
        p1.height = Dimension.wrapContent
        p1.centerHorizontallyTo(p1.parent)
    }
}
