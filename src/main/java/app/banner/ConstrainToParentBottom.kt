/*
 * Constraint block that pins an element to the parent's end and centers it vertically.
 */
package app.banner

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

class ConstrainToParentBottom : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.end.linkTo(p1.parent.end, 0.dp)
        p1.centerVerticallyTo(p1.parent)
    }
}
