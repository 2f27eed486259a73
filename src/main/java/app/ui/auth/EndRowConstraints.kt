package app.ui.auth

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * EndRowConstraints - Stretches the end divider from the label to the parent's end.
 *
 * The divider is centered vertically in the parent.
 */
class EndRowConstraints(
    val centerRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    /**
     * Mirrors the start divider: it spans from 8 dp after the label's end to the parent's end,
     * filling that width.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(centerRef.end, margin = 8.dp)
        scope.end.linkTo(scope.parent.end)
        scope.width = Dimension.fillToConstraints
        scope.centerVerticallyTo(scope.parent)
    }
}
