/*
 * A constraint block that spans an element from the parent's top down to the anchor's top, centred
 * and stretched to the parent's width, so it fills the space above the anchor.
 */
package app.logs

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainTopToBottom(internal val anchor: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {

    override fun invoke(it: ConstrainScope) {
        it.centerHorizontallyTo(it.parent)
        it.top.linkTo(it.parent.top)
        it.bottom.linkTo(anchor.top)
        it.width = Dimension.fillToConstraints
    }
}
