/*
 * Reports an Animator's progress to Compose. Readers see Started when it begins, and Finished with
 * a false visibility flag when it ends.
 */
package app.banner

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.compose.runtime.MutableState
import app.ui.premium.AnimationState

class FadeAnimationListener(
    private val stateSink: MutableState<AnimationState>,
    private val visibleSink: MutableState<Boolean>,
) : android.animation.AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        stateSink.value = AnimationState.Finished
        // Android also calls this after onAnimationCancel, so the flag turns off even when the
        // fade is cut short.
        visibleSink.value = false
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        stateSink.value = AnimationState.Started
    }
}
