/*
 * Builds a LottieAnimationView from a Context and loads the like_anim raw resource. It plays the
 * animation once at normal speed (repeatCount 0) and attaches an AnimationStateListener, so the
 * shared animationState and isVisible follow playback.
 */
package app.controls

import android.content.Context
import app.ui.premium.AnimationState
import com.airbnb.lottie.LottieAnimationView
import com.syvalix.timepass.R
import androidx.compose.runtime.MutableState

class LottieViewFactory(
    private val animationState: MutableState<AnimationState>,
    private val isVisible: MutableState<Boolean>
) : (Context) -> LottieAnimationView {

    override fun invoke(context: Context): LottieAnimationView {
        return LottieAnimationView(context).apply {
            setAnimation(R.raw.like_anim)
            speed = 1.0f
            repeatCount = 0
            playAnimation()
            addAnimatorListener(
                AnimationStateListener(
                    animationState = animationState,
                    isVisible = isVisible
                )
            )
        }
    }
}
