/*
 * Pins the element's end to the parent end and centers it vertically within the parent.
 */
package app.faq

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainBottomBlock : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        scope.end.linkTo(parent.end)
        scope.centerVerticallyTo(parent)
    }
}
