/*
 * Holds the session, request, timestamp and frame number of a capture start. When run, it replays
 * them to the wrapped capture callback's onCaptureStarted, so the event is delivered on the
 * executor that runs it.
 */
package camera.compat;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

public final class CaptureStartedRunnable implements Runnable {
    public final CaptureSessionHolder.CaptureCallbackWrapper callback;

    public final CameraCaptureSession session;

    public final CaptureRequest request;

    public final long timestamp;

    public final long frameNumber;

    /**
     * timestamp comes before frameNumber and both are longs, so swapping them at a call site still
     * compiles but reports the wrong values.
     */
    public CaptureStartedRunnable(CaptureSessionHolder.CaptureCallbackWrapper captureCallback, CameraCaptureSession session, CaptureRequest request, long timestamp, long frameNumber) {
        this.callback = captureCallback;
        this.session = session;
        this.request = request;
        this.timestamp = timestamp;
        this.frameNumber = frameNumber;
    }

    @Override
    public final void run() {
        this.callback.captureCallback.onCaptureStarted(this.session, this.request, this.timestamp, this.frameNumber);
    }
}
