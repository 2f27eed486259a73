/*
 * Constraint block that pins an element to the parent's top and centers it horizontally.
 */
package app.banner

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

class ConstrainToParentStart : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(p1.parent.top, 0.dp)
        p1.centerHorizontallyTo(p1.parent)
    }
}
