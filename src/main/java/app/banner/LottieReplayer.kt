package app.banner

import com.airbnb.lottie.LottieAnimationView

/**
 * Cancels the running animation, then plays it again from the start.
 */
class LottieReplayer : (LottieAnimationView) -> Unit {
    override fun invoke(p1: LottieAnimationView) {
        p1.cancelAnimation()
        p1.playAnimation()
    }
}
