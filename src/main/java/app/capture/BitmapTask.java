/*
 * Takes a screenshot for the floating button and pairs it with the visible elements of the current
 * screen. capture copies the root view into a bitmap, either at once from the drawing cache or
 * later through PixelCopy, and both paths end in onBitmap. onBitmap reads the element bounds
 * shared in AppSingleton, builds a JSON list of those on screen, and passes it with the bitmap to
 * ScreenshotCallback.
 */
package app.capture;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.PixelCopy;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import app.flows.AppSingleton;
import app.flows.ScreenshotCallback;
import app.io.DisposableHolder;
import app.io.MediaUtils;
import app.io.PipManager;
import app.io.PixelCopyCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import plotline.ui.FloatingButtonDialog;

/**
 * What a tap on the floating button does: captures the screen, lists the reported elements of the
 * current screen that are visible, and hands both on to be uploaded as the page.
 */
public final class BitmapTask implements BitmapCallback {
    /**
     * Used for the window, the toast and the element visibility check.
     */
    public final Activity activity;
    /**
     * Shown again when the capture fails, and passed on with the bitmap otherwise.
     */
    public final FloatingButtonDialog dialog;

    public BitmapTask(Activity activity, FloatingButtonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Screenshot of the activity's root view, handed to onBitmap either directly or through the
     * PixelCopy callback.
     */
    public final void capture() {
        Activity activity = this.activity;
        DisposableHolder disposableHolder = PipManager.getInstance().disposables;
        BitmapTask bitmapTask = this;
        DialogFragment dialogFragment = PipManager.findNativeFragment();
        // getRootView climbs to the top of the window's hierarchy, so the capture covers the whole
        // window, not only the content area.
        View rootView = activity.getWindow()
                .getDecorView()
                .findViewById(android.R.id.content)
                .getRootView();

        // PixelCopy with a Window needs API 26 (O), so older devices use the drawing
        // cache.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            rootView.setDrawingCacheEnabled(true);
            // The cache bitmap is copied before the cache is disabled, since disabling it
            // can free the cached bitmap.
            Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
            rootView.setDrawingCacheEnabled(false);
            // On this path onBitmap runs synchronously, before capture returns.
            bitmapTask.onBitmap(bitmap);
            return;
        }

        // A root view with zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.ARGB_8888);
        // Filled with the root's x and y offsets in the window.
        final int[] locationOfViewInWindow = new int[2];
        // The rect is in window coordinates. For example, a 1080x2400 root at (0, 0) gives
        // Rect(0, 0, 1080, 2400).
        rootView.getLocationInWindow(locationOfViewInWindow);
        Window window = activity.getWindow();
        // Copy from the dialog's window when a dialog fragment is showing.
        if (dialogFragment != null && dialogFragment.getDialog() != null
                && dialogFragment.getDialog().getWindow() != null) {
            // PixelCopy reads a single window, so a showing dialog's window is used
            // instead. The rect still comes from the activity root's location.
            window = dialogFragment.getDialog().getWindow();
        }
        // The copy is asynchronous: its listener runs on the main thread through this Handler, not
        // inside this call.
        PixelCopy.request(
                window,
                new Rect(
                        locationOfViewInWindow[0],
                        locationOfViewInWindow[1],
                        locationOfViewInWindow[0] + rootView.getWidth(),
                        locationOfViewInWindow[1] + rootView.getHeight()),
                bitmap,
                new PixelCopyCallback(
                        bitmapTask,
                        bitmap),
                new Handler(Looper.getMainLooper()));
    }

    /**
     * A failed capture brings the button back with a message; otherwise the visible elements
     * reported for the current screen go with the capture.
     */
    @Override
    public final void onBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            this.dialog.show();
            Toast.makeText(this.activity, "Screenshot Capture Failed", Toast.LENGTH_SHORT).show();
            return;
        }
        // Stays empty when no element matches, and is still passed on.
        JSONArray array = new JSONArray();
        // Any failure while collecting elements is only printed; the callback still receives
        // whatever was added so far.
        try {
            // Keys pair a screen name with an element id; values hold the element's bounds first.
            java.util.HashMap<Pair<String, String>, Pair<RectF, Long>> viewBounds = AppSingleton.getInstance().viewBoundsCache;
            // HashMap iteration order is unspecified, so the order of the elements in the array is
            // too.
            for (Pair<String, String> next : viewBounds.keySet()) {
                Pair<RectF, Long> s = viewBounds.get(next);
                // Entries whose value is null are skipped.
                if (s != null) {
                    // Only elements registered under the current screen and currently visible
                    // on screen are reported.
                    if (next.first.equals(AppSingleton.getInstance().screenName)) {
                        // Visibility is judged from the stored bounds, not from the live view.
                        if (MediaUtils.isVisibleOnScreen(activity, s.first, null)) {
                            JSONObject obj = new JSONObject();
                            obj.put("clientElementId", next.second);
                            obj.put("clientFragmentId", "");
                            // True when the element's id is among the widgets already shown.
                            obj.put("isWidget", AppSingleton.getInstance().shownWidgetIds.contains(next.second));
                            JSONObject obj1 = new JSONObject();
                            // Bounds are truncated to whole pixels, for example a left edge of
                            // 10.7 becomes 10.
                            obj1.put("x", (int) s.first.left);
                            obj1.put("y", (int) s.first.top);
                            // Width and height are truncated separately: left 10.7 and right 110.2
                            // give a width of 99.5, sent as 99.
                            obj1.put("width", (int) s.first.width());
                            obj1.put("height", (int) s.first.height());
                            obj.put("position", obj1);
                            array.put(obj);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Always called once, even when collection failed, so the caller is never left waiting.
        new ScreenshotCallback(this.activity, this.dialog, bitmap).onResult(array);
    }
}
