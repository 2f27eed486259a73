/*
 * Applies a float animator's current value to an ImageLoadCallback on each frame, in one of two
 * modes fixed by the type given at construction. Type 0 hands the value to the callback's
 * setAnimatedValue. Any other type writes the value as alpha on up to three views held by the
 * callback, skipping any that are null. The animator must produce Float values, or the cast throws
 * ClassCastException.
 */
package app.ui.click;

import android.animation.ValueAnimator;
import android.view.View;

public final class AlphaAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final ImageLoadCallback callback;

    public AlphaAnimatorListener(ImageLoadCallback callback, int type) {
        this.type = type;
        this.callback = callback;
    }
    public final int type;

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.type) {
            case 0:
                ImageLoadCallback imageLoadCallback = this.callback;
                // Dereferences callback so that a null callback fails here, before the animated
                // value is read.
                imageLoadCallback.getClass();
                Object animatedValue = valueAnimator.getAnimatedValue();
                imageLoadCallback.setAnimatedValue(((Float) animatedValue).floatValue());
                return;
            default:
                ImageLoadCallback imageLoadCallback2 = this.callback;
                imageLoadCallback2.getClass();
                Object animatedValue2 = valueAnimator.getAnimatedValue();
                // Example: a 0 to 1 animator at its midpoint sets every present view to alpha 0.5.
                float floatValue = ((Float) animatedValue2).floatValue();
                View view = imageLoadCallback2.firstView;
                if (view != null) {
                    view.setAlpha(floatValue);
                }
                View view2 = imageLoadCallback2.secondView;
                if (view2 != null) {
                    view2.setAlpha(floatValue);
                }
                View view3 = imageLoadCallback2.thirdView;
                if (view3 != null) {
                    view3.setAlpha(floatValue);
                    return;
                }
                return;
        }
    }
}
