/*
 * Links the element's bottom to the parent's bottom with a margin of 8 and centres it horizontally
 * in the parent.
 */
package app.friends

import constraints.ConstraintScope
import helpers.ConstraintHelper

object BottomMarginConstraint : (ConstraintScope) -> Unit {
    override fun invoke(it: ConstraintScope) {
        val parent = it.parent
        val parentBottom = parent.bottom
        ConstraintHelper.linkTo(it.bottom, parentBottom, 8f, 4)
        ConstraintScope.centerHorizontallyTo(it, parent)
    }
}
