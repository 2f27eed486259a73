/*
 * Mirrors a Lottie animation's lifecycle into a shared MutableState, writing
 * AnimationState.Started when it begins and AnimationState.Finished when it ends, each after the
 * superclass call.
 */
package app.ui.premium

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.compose.runtime.MutableState

class SplashAnimationListener2(private val state: MutableState<AnimationState>): AnimatorListenerAdapter()  {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        state.value = AnimationState.Finished
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        state.value = AnimationState.Started
    }
}
