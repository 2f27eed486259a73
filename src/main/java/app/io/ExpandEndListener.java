/*
 * Finishes an expand or collapse once toggleExpand's animator set ends. toggleExpand flips
 * expanded right after starting the animation, so here expanded already holds the new state. When
 * true, the window must fill the screen with square corners, an opaque background and the expanded
 * views. When false, it hands back to applyLayout for the small window. Both paths end by
 * invalidating and relayouting the content view and container so the new sizes are drawn.
 */
package app.io;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.collections.UiStyles;

public final class ExpandEndListener extends AnimatorListenerAdapter {

    public final MediaDialog dialog;

    public ExpandEndListener(MediaDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (dialog.expanded) {
            dialog.getWindow().setLayout(dialog.screenWidth, dialog.screenHeight);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.x = 0;
            params.y = 0;
            params.gravity = Gravity.NO_GRAVITY;
            dialog.getWindow().setAttributes(params);
            dialog.background.setCornerRadius(0f);
            dialog.background.setColor(Color.BLACK);
            if (UiStyles.isHexColor(dialog.adItem.root.styles.bgColor)) {
                String value = dialog.adItem.root.styles.bgColor;
                // skip colors whose alpha is fully transparent
                if (UiStyles.isHexColor(value) && (value.length() != 9 || Integer.parseInt(value.substring(1, 3), 16) != 0)) {
                    dialog.background.setColor(Color.parseColor(dialog.adItem.root.styles.bgColor));
                }
            }
            dialog.getWindow().setBackgroundDrawable(dialog.background);
            ViewGroup.LayoutParams mParams = dialog.contentView.getLayoutParams();
            mParams.width = dialog.screenWidth;
            mParams.height = dialog.screenHeight;
            if (dialog.primaryView != null && dialog.videoMode) {
                dialog.primaryView.setVisibility(View.GONE);
            }
            if (dialog.secondaryView != null && dialog.videoMode) {
                dialog.secondaryView.setVisibility(View.VISIBLE);
            }
            if (dialog.ringView != null) {
                // In the expanded layout the ring view is sized by videoY and pushed down by
                // innerMargin, the vertical gap calculateVideoSize derives for a full-width video.
                MediaUtils.setImageSize(dialog.ringView, dialog.videoY, dialog.videoInset + dialog.innerMargin, 0, 0, dialog.videoInset);
            }
            dialog.contentView.setLayoutParams(mParams);
            if (dialog.controller != null) {
                dialog.controller.setState(dialog.expanded);
            }
        } else {
            dialog.applyLayout();
        }
        dialog.contentView.invalidate();
        dialog.container.invalidate();
        dialog.contentView.requestLayout();
        dialog.container.requestLayout();
    }
}
