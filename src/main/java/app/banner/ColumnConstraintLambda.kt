package app.banner

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Places the title and subtitle column of [LabeledStateContent] after its icon (which
 * [ConstraintLambda] leaves at the start): from the icon's end to the parent's end, top-aligned.
 */
class ColumnConstraintLambda(private val iconRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(iconRef.end, margin = 8.dp)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            // The column takes the width between the links, so long titles wrap before the end.
            width = Dimension.fillToConstraints
        }
    }
}
