/*
 * Centres a widget horizontally within its parent and pins its top to the parent's top.
 */
package app.dialogs

import androidx.constraintlayout.compose.ConstrainScope

object ConstraintLambda : (ConstrainScope) -> Unit {
    override fun invoke(p: ConstrainScope) {
        p.linkTo(p.parent.start, p.parent.end)
        p.top.linkTo(p.parent.top)
    }
}
