/*
 * Hides the pip view when an animation ends; start, repeat and cancel do nothing.
 */
package app.io;

import android.animation.Animator;

public final class AnimatorEndListener implements Animator.AnimatorListener {

    public final PipView pipView;

    public AnimatorEndListener(PipView pipView) {
        this.pipView = pipView;
    }

    @Override
    public final void onAnimationCancel(Animator animation) { }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Android calls onAnimationEnd after onAnimationCancel as well, so a cancelled animation
        // also hides the view.
        pipView.hide();
    }

    @Override
    public final void onAnimationRepeat(Animator animation) { }

    @Override
    public final void onAnimationStart(Animator animation) { }

}
