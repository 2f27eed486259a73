/*
 * Positions a widget centred on the anchor's end edge horizontally, and vertically between 8dp
 * below the anchor and the parent's bottom.
 */
package app.dialogs

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstraintAnchorLambda(private val anchorRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(p: ConstrainScope) {
        p.linkTo(anchorRef.end, anchorRef.end)
        p.linkTo(anchorRef.bottom, p.parent.bottom, topMargin = 8.dp)
    }
}
