package app.belbezo.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * Spans the parent's width and is placed at the bottom of the parent.
 */
object FillParentConstraintBlock : (ConstrainScope) -> Unit {
    /**
     * Only the width is fixed by the links; the height comes from the content.
     */
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            linkTo(start = parent.start, end = parent.end)
            // A bias of 1 pushes the block to the parent's bottom edge while it is still linked
            // top and bottom.
            linkTo(top = parent.top, bottom = parent.bottom, bias = 1f)
            width = Dimension.fillToConstraints
        }
    }
}
