/*
 * Forwards the splash animation's end, cancel and repeat events to SplashFragment.closeSplash, so
 * whichever of these comes first starts closing the splash; a start event does nothing.
 */
package app.ui.premium

import android.animation.Animator

class SplashAnimationListener(private val fragment: SplashFragment) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        fragment.closeSplash()
    }

    override fun onAnimationCancel(animation: Animator) {
        fragment.closeSplash()
    }

    override fun onAnimationRepeat(animation: Animator) {
        fragment.closeSplash()
    }
}
