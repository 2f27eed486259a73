/*
 * Hands the copied bitmap to a BitmapCallback when a PixelCopy request finishes, or null when it
 * fails.
 */
package app.io;

import android.graphics.Bitmap;
import android.view.PixelCopy;

import app.capture.BitmapCallback;

public final class PixelCopyCallback implements PixelCopy.OnPixelCopyFinishedListener {

    public final BitmapCallback callback;
    public final Bitmap bitmap;

    public PixelCopyCallback(BitmapCallback callback, Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public final void onPixelCopyFinished(int i) {
        // 0 means the copy succeeded
        if (i == 0) {
            this.callback.onBitmap(bitmap);
        } else {
            // Any non-zero result, whatever the error, gives null, so the callback only has to
            // check for null.
            this.callback.onBitmap((Bitmap) null);
        }
    }

}
