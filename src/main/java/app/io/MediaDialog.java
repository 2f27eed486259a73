/*
 * Shows a campaign message as a small draggable window that can animate to full screen and back.
 * applyLayout places the collapsed window, and toggleExpand animates between the two sizes through
 * DialogWidthUpdateListener and ExpandEndListener. onTouch drags the collapsed window and feeds
 * every event to the gesture detector, whose callbacks may call toggleExpand. Nothing here assigns
 * the views, background, adItem, callback, gestureDetector or margins, so they must be set on the
 * instance before layout, toggling or touches run. The expanded flag is shared state that every
 * one of these steps reads.
 */
package app.io;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.actions.PendingAction;
import app.flows.DialogManager;
import app.inapp2.CampaignMessage;
import app.inapp2.OverlayLayout;
import app.inapp2.VideoSettings;

public final class MediaDialog extends Dialog implements View.OnTouchListener {

    public static final int UNSET = 0;
    public int videoInset;
    /**
     * videoX and videoY are the ring view's collapsed and expanded sizes. innerMargin is written
     * by calculateVideoSize and added to the ring's top margin when expanded.
     */
    public int videoX, videoY, innerMargin;
    /**
     * Boxed flag that onTouch and toggleExpand unbox, so it must be non-null before the first
     * touch or toggle.
     */
    public Boolean expanded;
    public GradientDrawable background;
    public FrameLayout container;
    public View contentView;
    public ImageView primaryView, ringView, secondaryView;
    public VideoSettings mediaInfo;
    public PendingAction adData;
    public GestureDetector gestureDetector;
    public int touchDownX, touchDownY;
    public int screenWidth;
    public int screenHeight;
    public DialogManager.ActionCallback callback;
    public CampaignMessage adItem;
    public float targetWidth;
    public float targetHeight;
    public boolean videoMode;
    public float scale;
    public int endMargin;
    public int cornerRadius;
    public int startMargin;
    public int topOffset;
    public int bottomOffset;
    public PipContainer controller;

    /**
     * Depth-first search of the layout tree. Returns true as soon as any node is a VIDEO layout
     * set to play on load.
     */
    public static Boolean hasVideo(OverlayLayout item) {
        if (item.layoutType.equals("VIDEO") && item.videoSettings.playOnLoad) {
            return true;
        }
        for (OverlayLayout child : item.layouts) {
            if (hasVideo(child)) {
                return true;
            }
        }
        return false;
    }

    /**
     * For a VIDEO node with both pip offsets set, derives the collapsed size from pipWidth and the
     * ratio of the offsets. Otherwise it recurses into the children. Siblings are still visited
     * after a match, so the last matching node in walk order sets the values.
     */
    public final void calculateVideoSize(OverlayLayout item) {
        if (item == null) {
            return;
        }
        VideoSettings videoSettings = item.videoSettings;
        int width = (int) MediaUtils.dpToPx(videoSettings.pipWidth);
        if (item.layoutType.equals("VIDEO") && videoSettings.pipOffsetY != UNSET && videoSettings.pipOffsetX != UNSET) {
            targetWidth = width;
            // Example at density 2: pipWidth 160 gives width 320, and offsets Y 9 and X 16 give
            // targetHeight 180. A 1080-wide screen gives a full-width height of 607, so on a
            // 2340-high screen innerMargin is (2340 - 607) / 2 = 866.
            targetHeight = (width * videoSettings.pipOffsetY) / videoSettings.pipOffsetX;
            int height = (int) ((screenWidth * videoSettings.pipOffsetY) / videoSettings.pipOffsetX);
            innerMargin = (screenHeight - height) / 2;
            mediaInfo = videoSettings;
        } else {
            for (OverlayLayout child : item.layouts) {
                calculateVideoSize(child);
            }
        }
    }

    public MediaDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touches on the whole decor view reach onTouch. FLAG_NOT_TOUCH_MODAL lets touches outside
        // the window pass to whatever lies behind it.
        getWindow().getDecorView().setOnTouchListener(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
    }

    @Override
    public void onBackPressed() {
        // super cancels the dialog if it is cancelable; then the callback gets the same report
        // DialogCancelListener sends.
        super.onBackPressed();
        if (callback != null) {
            callback.onAction(adItem.id, null, null, null, null, false, true);
        }
    }

    /**
     * Puts the dialog into its collapsed state. The window is sized to targetWidth by targetHeight
     * with a rounded transparent background, and it is offset from the centred position according
     * to the root's alignment.
     */
    public final void applyLayout() {
        getWindow().setLayout((int) this.targetWidth, (int) this.targetHeight);
        float radius = MediaUtils.dpToPx(cornerRadius);
        GradientDrawable background = this.background;
        background.setCornerRadius(radius);
        background.setColor(Color.TRANSPARENT);
        getWindow().setBackgroundDrawable(background);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.NO_GRAVITY;
        // Example: screenWidth 1080, targetWidth 320 and startMargin 40 give x = -380 + 40 = -340
        // for START. Any other alignment gives 380 - endMargin. y works the same way, with BOTTOM
        // against any other value.
        if (adItem.root.alignX.equals("START")) {
            params.x = (int) (-(screenWidth - targetWidth) / 2.0f) + startMargin;
        } else {
            params.x = (int) ((screenWidth - targetWidth) / 2.0f) - endMargin;
        }
        if (adItem.root.alignY.equals("BOTTOM")) {
            params.y = (int) ((screenHeight - targetHeight) / 2.0f) - bottomOffset;
        } else {
            params.y = (int) (-(screenHeight - targetHeight) / 2.0f) + topOffset;
        }
        getWindow().setAttributes(params);

        // scaling of media view
        ViewGroup.LayoutParams mParams = contentView.getLayoutParams();
        mParams.width = (int) targetWidth;
        mParams.height = (int) targetHeight;
        contentView.setLayoutParams(mParams);

        // In video mode the collapsed state shows primaryView and hides secondaryView, the reverse
        // of what ExpandEndListener sets when expanded.
        if (primaryView != null && videoMode) {
            primaryView.setVisibility(View.VISIBLE);
        }
        if (secondaryView != null && videoMode) {
            secondaryView.setVisibility(View.GONE);
        }
        if (ringView != null) {
            MediaUtils.setImageSize(ringView, videoX, videoInset, 0, 0, videoInset);
        }
        if (controller != null) {
            controller.setState(expanded);
        }
    }

    /**
     * Animates the window from its current attributes to the other state's size and position over
     * 50 ms. Targets are chosen from expanded before it is flipped, and the flip follows start
     * immediately so ExpandEndListener reads the new state.
     */
    public final void toggleExpand() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        int fromWidth = params.width;
        int fromHeight = params.height;
        int fromX = params.x;
        int fromY = params.y;
        int toWidth = expanded ? (int) targetWidth : screenWidth;
        int toHeight = expanded ? (int) targetHeight : screenHeight;
        // Collapsing heads for a spot 40 px in from the left and up from the bottom of the centred
        // origin. ExpandEndListener's call to applyLayout then sets the final position from the
        // margins.
        int r = 40;
        int toX = expanded ? (int) (-(screenWidth - targetWidth) / 2f) + r : 0;
        int toY = expanded ? (int) ((screenHeight - targetHeight) / 2f) - r : 0;

        // animating width of dialog for expand and collapse
        ValueAnimator dialogWidth = ObjectAnimator.ofInt(MediaDialog.this, "dialogWidth", fromWidth, toWidth);
        dialogWidth.addUpdateListener(new DialogWidthUpdateListener(MediaDialog.this));

        // animating height of dialog for expand and collapse
        ValueAnimator dialogHeight = ObjectAnimator.ofInt(MediaDialog.this, "dialogHeight", fromHeight, toHeight);
        dialogHeight.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            WindowManager.LayoutParams heightParams = getWindow().getAttributes();
            heightParams.height = value;
            getWindow().setAttributes(heightParams);
        });

        // animating x and y of dialog for keeping the dialog in required x and y
        ValueAnimator dialogX = ObjectAnimator.ofInt(MediaDialog.this, "dialogX", fromX, toX);
        dialogX.addUpdateListener(animation -> {
            WindowManager.LayoutParams xParams = getWindow().getAttributes();
            xParams.x = (int) animation.getAnimatedValue();
            getWindow().setAttributes(xParams);
        });

        ValueAnimator dialogY = ObjectAnimator.ofInt(MediaDialog.this, "dialogY", fromY, toY);
        dialogY.addUpdateListener(animation -> {
            WindowManager.LayoutParams yParams = getWindow().getAttributes();
            yParams.y = (int) animation.getAnimatedValue();
            getWindow().setAttributes(yParams);
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(50);
        animatorSet.playTogether(dialogWidth, dialogHeight, dialogX, dialogY);
        animatorSet.addListener(new ExpandEndListener(MediaDialog.this));
        animatorSet.start();
        expanded = !expanded;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            // On volume up, the controller's closeButton is clicked when both exist. The key still
            // goes on to the default handling.
            boolean controllerReady = controller != null;
            boolean unmuteButtonReady = controllerReady && controller.closeButton != null;
            if (controllerReady & unmuteButtonReady) {
                controller.closeButton.callOnClick();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float targetScale;
        // The detector sees every event first, so tap and fling callbacks fire before the drag
        // handling.
        gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press in the collapsed state grows the view to 105% as feedback and forces the
                // window back to its collapsed size.
                if (!expanded) {
                    targetScale = 1.05f;
                    v.setScaleX(targetScale);
                    v.setScaleY(targetScale);
                    scale = targetScale;
                }
                touchDownX = (int) event.getRawX();
                touchDownY = (int) event.getRawY();
                if (!expanded) {
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.width = (int) targetWidth;
                    params.height = (int) targetHeight;
                    getWindow().setAttributes(params);
                } else {
                    // While expanded, the touch origin is cleared and moves are not tracked.
                    touchDownX = UNSET;
                    touchDownY = UNSET;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!expanded) {
                    targetScale = 1.0f;
                    v.setScaleX(targetScale);
                    v.setScaleY(targetScale);
                    scale = targetScale;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!expanded) {
                    // Drags by the distance since the previous event, then re-anchors. A press at
                    // 500,800 followed by a move to 510,790 shifts the window 10 px right and 10
                    // px up.
                    int dx = (int) event.getRawX() - touchDownX;
                    int dy = (int) event.getRawY() - touchDownY;
                    if (Math.abs(dx) > 0 || Math.abs(dy) > 0) {
                        WindowManager.LayoutParams params = getWindow().getAttributes();
                        params.x += dx;
                        params.y += dy;
                        getWindow().setAttributes(params);
                    }
                    touchDownX = (int) event.getRawX();
                    touchDownY = (int) event.getRawY();
                }
                break;
        }
        return true;
    }

}
