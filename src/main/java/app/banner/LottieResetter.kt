package app.banner

import com.airbnb.lottie.LottieAnimationView

/**
 * Same calls as LottieReplayer: d() and then h().
 */
class LottieResetter : (LottieAnimationView) -> Unit {
    override fun invoke(p1: LottieAnimationView) {
        p1.d()
        p1.h()
    }
}
