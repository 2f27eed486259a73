/*
 * Creates a LottieAnimationView that plays the theme_splash raw animation once at speed 1 and
 * attaches ThemeSwitchAnimationListener, so the end of the animation drives the theme change
 * through the given MembershipFragment and the shared AnimationState.
 */
package app.ui.premium

import android.content.Context
import com.airbnb.lottie.LottieAnimationView
import com.syvalix.timepass.R
import androidx.compose.runtime.MutableState

class ThemeSplashViewFactory(private val state: MutableState<AnimationState>, private val fragment: MembershipFragment): (Context) -> LottieAnimationView {
    override fun invoke(context: Context): LottieAnimationView {
        return LottieAnimationView(context).apply {
            setAnimation(R.raw.theme_splash)
            setSpeed(1f)
            setRepeatCount(0)
            playAnimation()
            addAnimatorListener(ThemeSwitchAnimationListener(state,fragment))
        }
    }
}
