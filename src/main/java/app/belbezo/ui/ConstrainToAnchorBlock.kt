package app.belbezo.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Spans the parent's width and fills the space between the parent's top and the top of [anchor].
 */
class ConstrainToAnchorBlock(private val anchor: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    /**
     * Width and height fill whatever lies between the links, so the block shrinks as the anchor
     * moves up.
     */
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            linkTo(start = parent.start, end = parent.end)
            // The bottom edge follows the anchor's top edge, so the two never overlap.
            linkTo(top = parent.top, bottom = anchor.top)
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }
}
