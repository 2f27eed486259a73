/*
 * Connects one capture request's outcome to a future completer. Success completes it with null,
 * failure fails it with error code 2, and cancellation fails it with code 3.
 */
package app.callbacks2;

import androidx.camera.core.ImageCaptureException;

import capture.CaptureCallback;
import capture.CaptureFailure;
import capture.CaptureResultData;
import futures.FlowSource;

public final class ImageCaptureCallback extends CaptureCallback {
    public final FlowSource.FutureCompleter completer;

    public ImageCaptureCallback(FlowSource.FutureCompleter completer) {
        this.completer = completer;
    }

    @Override
    public void onCaptureCompleted(CaptureResultData result) {
        completer.complete(null);
    }

    @Override
    public void onCaptureFailed(CaptureFailure failure) {
        String msg = "Capture request failed with reason " + failure.reason;
        // The failure reason goes only into the message text, and no cause throwable is attached.
        ImageCaptureException exc = new ImageCaptureException(2, msg, null);
        completer.fail(exc);
    }

    @Override
    public void onCancelled() {
        ImageCaptureException exc = new ImageCaptureException(3, "Capture request is cancelled because camera is closed", null);
        completer.fail(exc);
    }
}
