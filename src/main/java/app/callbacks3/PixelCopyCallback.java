/*
 * Receives the PixelCopy completion code and passes it to the static sa_2.a, together with the
 * target and the sa_2 object captured at construction.
 */
package app.callbacks3;

import android.view.PixelCopy;

import com.inmobi.media.sa_2;

import runtime.PixelCopyTarget;

public final class PixelCopyCallback implements PixelCopy.OnPixelCopyFinishedListener {
    public final PixelCopyTarget copyTarget;
    public final sa_2 copyCallback;

    public PixelCopyCallback(PixelCopyTarget pixelTarget, sa_2 callback) {
        this.copyTarget = pixelTarget;
        this.copyCallback = callback;
    }

    public final void onPixelCopyFinished(int copyResult) {
        sa_2.a(copyTarget, copyCallback, copyResult);
    }
}
