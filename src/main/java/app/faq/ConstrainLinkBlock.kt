package app.faq

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Spans the element from the parent's start to the start of [endRef], centered vertically.
 */
class ConstrainLinkBlock(private val endRef: ConstrainedLayoutReference)
    : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        val layoutScope = scope.parent
        val start = layoutScope.start

        scope.start.linkTo(start)
        scope.end.linkTo(endRef.start)
        scope.centerVerticallyTo(layoutScope)

        // The width fills only the space left before endRef, so long questions wrap instead of
        // running under the icon.
        scope.width = Dimension.fillToConstraints
    }
}
