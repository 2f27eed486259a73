/*
 * Shows a small button in a transparent, non-focusable dialog window that the user can drag and
 * tap. show builds the window, wraps the inflated button layout in a FrameLayout container and
 * places it at the left edge around the vertical middle; it keeps one live dialog in the static
 * instance field. Touches reach onTouch through the inflated view, which moves the window by
 * changing its layout x and y. A press that ends close to where it began becomes a click on the
 * container. The activity and the last pointer position are static, so every instance shares them.
 */
package plotline.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.syvalix.timepass.R;

import app.io.MediaUtils;

/**
 * A draggable floating button hosted in a transparent dialog
 */
public final class FloatingButtonDialog
        extends Dialog
        implements View.OnTouchListener {

    public static FloatingButtonDialog instance;
    public static Activity activity;
    /**
     * Raw screen position of the press, kept to tell a tap from a drag when the finger lifts.
     */
    public float startRawX, startRawY;

    /**
     * Raw position of the previous touch event; each move shifts the window by the distance from
     * here and then updates it.
     */
    public static float touchDownX;
    public static float touchDownY;

    public static float lastX;
    public static float lastY;
    // The layout that contains the button inside this dialog
    public FrameLayout container;

    public FloatingButtonDialog(Context context, int idCustomStyle) {
        super(context, idCustomStyle);
    }

    public int screenHeight;
    public static int frameHeight;

    /**
     * Builds the floating button dialog, replacing any previous instance
     */
    public static FloatingButtonDialog show(Context context) {
        if (instance != null) {
            //Instance already exists, remove the old one and create a new one
            if (instance.isShowing())
                instance.dismiss();
            instance = null;
        }
        FloatingButtonDialog dialog = new FloatingButtonDialog(context, R.style.plotline_pip_transparent);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // FLAG_NOT_FOCUSABLE keeps this window from taking key input focus, so key events and
        // touches outside it go to the window behind.
        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // The context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;
        dialog.screenHeight = MediaUtils.getContentHeight(activity);
        MediaUtils.getContentWidth(activity);
        LayoutInflater inflater = LayoutInflater.from(dialog.getContext());
        dialog.setCancelable(false);
        View dialogView = inflater.inflate(R.layout.plotline_floating_button_layout, null);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialog.container = new FrameLayout(dialog.getContext());
        dialog.container.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        lp = dialog.getWindow().getAttributes();
        // Replacing the dialog's default gravity lets the x and y that moveTo writes position the
        // window.
        lp.gravity = Gravity.NO_GRAVITY;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The touch listener sits on the inflated view, but onTouch delivers taps to the
        // container.
        dialogView.setOnTouchListener(dialog);

        dialog.container.addView(dialogView);
        frameHeight = dialog.container.getHeight();//this is 0 here
        dialog.container.getWidth();

        dialog.setContentView(dialog.container);
        // With a content height of 1600 and frameHeight 0, the window starts at x 0, y 800.
        dialog.moveTo(0, dialog.screenHeight / 2 - frameHeight / 2);
        // Nothing here displays the dialog; the caller must still call show() on the returned
        // object.
        instance = dialog;
        return dialog;
    }

    /**
     * Move to the given coordinates
     */
    public final void moveTo(int x, int y) {
        WindowManager.LayoutParams wmlp = getWindow().getAttributes();
        wmlp.x = x;
        wmlp.y = y;
        getWindow().setAttributes(wmlp);
    }

    @Override
    public final <T extends View> T findViewById(int id) {
        return container.findViewById(id);
    }

    /**
     * Drags the dialog along with the touch and treats a short tap as a click
     */
    @Override
    public final boolean onTouch(View v, MotionEvent ev) {
        final int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            touchDownX = ev.getRawX();
            touchDownY = ev.getRawY();

            startRawX = touchDownX;
            startRawY = touchDownY;
            return true;
        } else if (action == MotionEvent.ACTION_MOVE) {
            final int X = (int) ev.getRawX();
            final int Y = (int) ev.getRawY();
            // Deltas are measured from the previous event, not from the press. A move from raw
            // (100, 200) to (130, 190) adds 30 to the window x and -10 to its y, and that point
            // becomes the next reference.
            int deltaX = (int) (X - touchDownX);
            int deltaY = (int) (Y - touchDownY);
            if (Math.abs(deltaX) > 0 || Math.abs(deltaY) > 0) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.x += deltaX;
                lp.y += deltaY;
                getWindow().setAttributes(lp);
                touchDownX = (int) ev.getRawX();
                touchDownY = (int) ev.getRawY();
                lastX = lp.x + deltaX;
                lastY = lp.y + deltaY;
            }
            return true;
        } else if (action == MotionEvent.ACTION_UP) {
            float endRawX = ev.getRawX();
            float endRawY = ev.getRawY();

            // The tap test spans the whole gesture from the press: ending 4 px right and 6 px down
            // is a click, while ending 12 px away is not.
            float deltaX = endRawX - startRawX;
            float deltaY = endRawY - startRawY;
            if (Math.abs(deltaX) < 10 && Math.abs(deltaY) < 10) { // Movement below 10 px counts as a click
                // The click goes to the container, so click listeners must be set on it, not on
                // the inflated view.
                return container.performClick();
            }
            return true;
        } else
            return onTouchEvent(ev);
    }
}
