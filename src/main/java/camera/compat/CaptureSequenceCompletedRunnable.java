/*
 * Captures the arguments of a capture sequence completion. When run, it passes them to the capture
 * callback held by a CaptureCallbackWrapper, so the call happens on whichever executor runs this.
 */
package camera.compat;

import android.hardware.camera2.CameraCaptureSession;

public final class CaptureSequenceCompletedRunnable implements Runnable {
    public final CaptureSessionHolder.CaptureCallbackWrapper callback;

    public final CameraCaptureSession session;

    public final int sequenceId;

    public final long frameNumber;

    public CaptureSequenceCompletedRunnable(CaptureSessionHolder.CaptureCallbackWrapper captureCallback, CameraCaptureSession session, int sequenceId, long frameId) {
        this.callback = captureCallback;
        this.session = session;
        this.sequenceId = sequenceId;
        this.frameNumber = frameId;
    }

    @Override
    public final void run() {
        this.callback.captureCallback.onCaptureSequenceCompleted(this.session, this.sequenceId, this.frameNumber);
    }
}
