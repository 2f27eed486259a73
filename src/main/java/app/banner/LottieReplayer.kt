package app.banner

import com.airbnb.lottie.LottieAnimationView

/**
 * Calls d() and then h() on the view, in that order.
 */
class LottieReplayer : (LottieAnimationView) -> Unit {
    override fun invoke(p1: LottieAnimationView) {
        p1.d()
        p1.h()
    }
}
