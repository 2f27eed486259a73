package app.ui.auth

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * StartRowConstraints - Stretches the start divider from the parent's start to the label.
 *
 * The divider is centered vertically in the parent.
 */
class StartRowConstraints(
    val centerRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    /**
     * Width comes from the constraints: the divider spans from the parent's start to 8 dp before
     * the label's start. Without fillToConstraints it would keep its own width and only be
     * positioned.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(centerRef.start, margin = 8.dp)
        scope.width = Dimension.fillToConstraints
        scope.centerVerticallyTo(scope.parent)
    }
}
