/*
 * Uses a dialog as a floating window. updateVisibility places it at leftX or rightX, shifts it
 * half its width further out in the partly visible state, or hides it in either hidden state.
 * onTouch moves the window with the finger and places it again on release. Placement reads the
 * public fields state, mainRight, leftX and rightX, which are set from outside this class, so they
 * must hold their values before setup is called.
 */
package app.io;

import android.app.Dialog;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.flows.DialogManager;
import app.inapp2.CampaignMessage;
import app.inapp2.OverlayLayout;

/**
 * A floater: a small window at the left or right screen edge showing the step's main image, which
 * the user can drag (it snaps back to the nearer edge) and tuck half away behind the edge. It
 * hides while the screen scrolls and comes back once scrolling stops.
 */
public final class PipView extends Dialog implements View.OnTouchListener {
    public static final int UNSET = 0;

    public enum VisibilityState {
        FULLY_VISIBLE, PARTIALLY_VISIBLE, FULLY_HIDDEN, PARTIALLY_VISIBLE_HIDDEN
    }

    public VisibilityState state = VisibilityState.FULLY_VISIBLE;
    public Boolean collapsed = false;
    public boolean mainRight = true;
    public OverlayLayout layout;
    public CampaignMessage campaign;
    public DialogManager.ActionCallback callback;
    public FrameLayout container;
    public View secondaryView;
    public GestureDetector gestureDetector;
    public int screenWidth;
    public int leftX;
    public int rightX;
    /**
     * The last raw pointer position, so that each MOVE adds only the distance travelled since the
     * previous event.
     */
    public int touchX;
    public int touchY;

    public PipView(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Called once the content is set: the window takes the place its state gives it.
     */
    public final void setup() {
        updateVisibility();
    }

    /**
     * Fully visible sits at the edge; partly visible sits half its width beyond the edge; the two
     * hidden states hide the window without closing it.
     */
    public final void updateVisibility() {
        if (this.state == VisibilityState.FULLY_HIDDEN || this.state == VisibilityState.PARTIALLY_VISIBLE_HIDDEN) {
            // hide keeps the dialog and its window, so a later show brings it back at the same
            // place.
            hide();
            return;
        }
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // With mainRight, rightX of 300 and a width of 200, the fully visible x is 300 and the
        // partly visible x is 400. On the left with leftX of -300, partly visible gives -400.
        int edgeX = this.mainRight ? this.rightX : this.leftX;
        if (this.state == VisibilityState.PARTIALLY_VISIBLE) {
            // MATCH_PARENT and WRAP_CONTENT widths are negative, so no shift is applied for them.
            int half = params.width > 0 ? params.width / 2 : 0;
            edgeX += this.mainRight ? half : -half;
        }
        params.x = edgeX;
        getWindow().setAttributes(params);
        show();
    }

    /**
     * Drags the window with the finger; on release it snaps to the nearer edge. Taps go to the
     * gesture detector.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // An event the detector reports as handled goes no further, so it never moves the window.
        if (this.gestureDetector != null && this.gestureDetector.onTouchEvent(event)) {
            return true;
        }
        WindowManager.LayoutParams params = getWindow().getAttributes();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.touchX = (int) event.getRawX();
                this.touchY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving from raw x 100 to 130 adds 30 to x; touchX then becomes 130, so
                // the next MOVE adds only its own step.
                params.x += (int) event.getRawX() - this.touchX;
                params.y += (int) event.getRawY() - this.touchY;
                getWindow().setAttributes(params);
                this.touchX = (int) event.getRawX();
                this.touchY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // The window is centred (gravity 0), so a positive x is the right half.
                this.mainRight = params.x > 0;
                // Releasing always makes the window fully visible, even if it was tucked half away
                // before the drag. Only x snaps to an edge; y stays where the window was dropped.
                this.state = VisibilityState.FULLY_VISIBLE;
                updateVisibility();
                break;
            default:
                break;
        }
        // Returning true for every event keeps the rest of the gesture, through UP, coming to this
        // listener.
        return true;
    }
}
