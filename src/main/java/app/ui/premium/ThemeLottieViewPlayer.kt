/*
 * Cancels any running animation on the given LottieAnimationView, then calls playAnimation to run
 * it again.
 */
package app.ui.premium

import com.airbnb.lottie.LottieAnimationView

object ThemeLottieViewPlayer : (LottieAnimationView) -> Unit {
    override fun invoke(view: LottieAnimationView) {
        view.cancelAnimation()
        view.playAnimation()
    }
}
