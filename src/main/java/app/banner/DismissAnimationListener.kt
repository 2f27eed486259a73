/*
 * Copies an Animator's lifecycle into Compose state. On start the state becomes Started. On end it
 * becomes Finished and the visibility flag turns false.
 */
package app.banner

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.compose.runtime.MutableState
import app.ui.premium.AnimationState

class DismissAnimationListener(
    private val stateSink: MutableState<AnimationState>,
    private val visibleSink: MutableState<Boolean>,
) : android.animation.AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        stateSink.value = AnimationState.Finished
        // Android calls onAnimationEnd after a cancel too, so a cancelled animation also clears
        // the flag.
        visibleSink.value = false
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        stateSink.value = AnimationState.Started
    }
}
