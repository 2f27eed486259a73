/*
 * Applies each width from toggleExpand's width animation to the dialog window on every frame, and
 * rewrites the content view's layout params in the same step so the window and its content change
 * together.
 */
package app.io;

import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.view.WindowManager;

public final class DialogWidthUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final MediaDialog dialog;

    public DialogWidthUpdateListener(MediaDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        // The attributes are read, edited and written back because only setAttributes makes the
        // window pick up the new width.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = value;
        dialog.getWindow().setAttributes(params);
        // update the media view's size
        ViewGroup.LayoutParams mParams = dialog.contentView.getLayoutParams();
        mParams.width = mParams.height;
        mParams.height = value;
        dialog.contentView.setLayoutParams(mParams);
    }

}
