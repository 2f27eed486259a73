/*
 * A constraint block that pins an element to the parent's bottom edge, centres it horizontally and
 * stretches its width to the parent's constraints.
 */
package app.logs

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ConstrainBottomToBottom : Function1<ConstrainScope, Unit> {
    override fun invoke(
        it: ConstrainScope
    ) {
        it.centerHorizontallyTo(it.parent)
        it.bottom.linkTo(it.parent.bottom)
        it.width = Dimension.fillToConstraints
    }
}
