/*
 * Constraint block that links an element to its parent's top and then centres it vertically in the
 * parent, shared through a single instance.
 */
package app.banner

import androidx.constraintlayout.compose.ConstrainScope

class ConstraintLambda : Function1<ConstrainScope, Unit> {
  override fun invoke(constraintScope: ConstrainScope) {
    with(constraintScope) {
      top.linkTo(parent.top)
      centerVerticallyTo(parent)
    }
  }

  companion object {
    val instance = ConstraintLambda()
  }
}
