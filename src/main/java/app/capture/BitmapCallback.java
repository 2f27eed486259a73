/*
 * Lets a screen capture be delivered asynchronously to its consumer.
 */
package app.capture;

import android.graphics.Bitmap;

/**
 * Receives a screen capture, or null when the capture failed.
 */
public interface BitmapCallback {
    void onBitmap(Bitmap bitmap);
}
