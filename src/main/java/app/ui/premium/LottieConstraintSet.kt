/*
 * Builds a constraint set that gives the element with layout id "lottie" the FillParentConstraint
 * rules; a composable must use that same layoutId for them to apply.
 */
package app.ui.premium

import androidx.constraintlayout.compose.ConstraintSetScope

object LottieConstraintSet : (ConstraintSetScope) -> Unit {
    override fun invoke(constraintSet: ConstraintSetScope) {
        constraintSet.run {
            constrain(createRefFor("lottie"), FillParentConstraint)
        }
    }
}
