/*
 * Mirrors an Android Animator's lifecycle into Compose state: on start the shared animationState
 * becomes Started; on end it becomes Finished and isVisible is set to false, hiding whatever reads
 * that flag. LottieViewFactory attaches it.
 */
package app.controls

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.ui.premium.AnimationState
import androidx.compose.runtime.MutableState

class AnimationStateListener(
    private val animationState: MutableState<AnimationState>,
    private val isVisible: MutableState<Boolean>
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        animationState.value = AnimationState.Finished
        isVisible.value = false
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        animationState.value = AnimationState.Started
    }
}
