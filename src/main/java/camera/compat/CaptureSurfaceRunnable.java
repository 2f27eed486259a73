/*
 * Holds the arguments of one capture-buffer-lost report so it can run later as a Runnable, for
 * instance on an executor. run passes them, with the callback wrapped by the adapter, to
 * FriendsFragment.onCaptureBufferLost.
 */
package camera.compat;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;

public final class CaptureSurfaceRunnable implements Runnable {
    public final CaptureSessionHolder.CaptureCallbackAdapter captureCallback;
    public final CameraCaptureSession session;
    public final CaptureRequest request;
    public final Surface surface;
    public final long timestamp;

    public CaptureSurfaceRunnable(CaptureSessionHolder.CaptureCallbackAdapter callback, 
                                  CameraCaptureSession session, 
                                  CaptureRequest request, 
                                  Surface surface, 
                                  long timestamp) {
        this.captureCallback = callback;
        this.session = session;
        this.request = request;
        this.surface = surface;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        // The adapter's inner callback is passed rather than the adapter itself, and the long
        // value goes last, unchanged.
        FriendsFragment.onCaptureBufferLost(
                this.captureCallback.callback,
                this.session,
                this.request,
                this.surface,
                this.timestamp
        );
    }
}
