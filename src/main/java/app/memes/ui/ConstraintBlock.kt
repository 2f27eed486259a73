/*
 * Builds ConstraintLayout constraints that push a composable to the end side of the referenced
 * element, 16dp inside its end edge.
 */
package app.memes.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstraintBlock(
    private val refs: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            linkTo(
                start = refs.start,
                end = refs.end,
                endMargin = 16.dp,
                bias = 1.0f
            )
            // Both anchors are the top edge, so the composable centres vertically on that line.
            linkTo(
                top = refs.top,
                bottom = refs.top
            )
        }
    }
}
