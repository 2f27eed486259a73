/*
 * Creates a LottieAnimationView that plays the membership_splash raw animation once at speed 1 and
 * attaches SplashAnimationListener2, which writes its start and end into the shared AnimationState
 * held by the caller.
 */
package app.ui.premium

import android.content.Context
import com.airbnb.lottie.LottieAnimationView
import com.syvalix.timepass.R
import androidx.compose.runtime.MutableState

class MembershipSplashViewFactory(private val state: MutableState<AnimationState>): (Context) -> LottieAnimationView{
    override fun invoke(context: Context): LottieAnimationView {
        return LottieAnimationView(context).apply {
            setAnimation(R.raw.membership_splash)
            setSpeed(1f)
            setRepeatCount(0)
            playAnimation()
            addAnimatorListener(SplashAnimationListener2(state))
        }
    }
}
