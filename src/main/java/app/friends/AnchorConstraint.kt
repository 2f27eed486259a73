/*
 * Constrains the element between the parent's top and the anchor's top, both with zero margin,
 * sets its height from ChainStyles.fillStyle and centres it horizontally in the parent.
 */
package app.friends

import constraints.ChainStyles
import constraints.ConstrainedRef
import constraints.ConstraintScope
import constraints.DimensionWrapper
import helpers.ConstraintHelper

class AnchorConstraint(
    private val anchor: ConstrainedRef
) : (ConstraintScope) -> Unit {
    override fun invoke(it: ConstraintScope) {
        val parent = it.parent
        val parentTop = parent.top
        ConstraintHelper.linkTo(it.top, parentTop, 0.0f, 6)
        val anchorTop = anchor.top
        ConstraintHelper.linkTo(it.bottom, anchorTop, 0.0f, 6)
        it.setHeight(DimensionWrapper(ChainStyles.fillStyle))
        ConstraintScope.centerHorizontallyTo(it, parent)
    }
}
