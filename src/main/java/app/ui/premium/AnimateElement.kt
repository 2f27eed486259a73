package app.ui.premium

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

/**
 * Where the coins-won animation (WalletHostFragment) plays: [content] constrains, in the overlay's
 * ConstraintLayout, the frame named by its scope's [Scope.lottie] reference, and LottieAnimation
 * draws the animation on that frame.
 */
class AnimateElement(val content: @Composable Scope.() -> Unit) {
    /** The overlay's layout seen by [content]: the frame's reference and the way to constrain to it. */
    class Scope(private val layout: ConstraintLayoutScope, val lottie: ConstrainedLayoutReference) {
        /** Places the composable that this modifier ends at [ref], as the layout's own constrainAs does. */
        fun Modifier.constrainAs(ref: ConstrainedLayoutReference, constrainBlock: ConstrainScope.() -> Unit): Modifier =
            with(layout) { this@constrainAs.constrainAs(ref, constrainBlock) }
    }
}
