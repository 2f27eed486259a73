package app.banner

import com.airbnb.lottie.LottieAnimationView

/**
 * Same calls as LottieReplayer: cancel, then play.
 */
class LottieResetter : (LottieAnimationView) -> Unit {
    override fun invoke(p1: LottieAnimationView) {
        p1.cancelAnimation()
        p1.playAnimation()
    }
}
