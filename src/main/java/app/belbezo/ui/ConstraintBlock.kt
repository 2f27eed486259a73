/*
 * Links start, end, top and bottom to the parent, centring the constrained composable on both
 * axes.
 */
package app.belbezo.ui

import androidx.constraintlayout.compose.ConstrainScope

class ConstraintBlock : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.linkTo(start = p1.parent.start, end = p1.parent.end)
        p1.linkTo(top = p1.parent.top, bottom = p1.parent.bottom)
    }
}
