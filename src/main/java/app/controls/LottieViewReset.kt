/*
 * Restarts an existing view's animation by cancelling it and then playing it again.
 */
package app.controls

import com.airbnb.lottie.LottieAnimationView

object LottieViewReset : (LottieAnimationView) -> Unit {
    override fun invoke(view: LottieAnimationView) {
        view.cancelAnimation()
        view.playAnimation()
    }
}
