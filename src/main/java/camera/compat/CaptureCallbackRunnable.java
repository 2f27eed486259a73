/*
 * A Runnable that forwards one deferred callback chosen by taskType. Type 0 delivers
 * onCaptureCompleted to the capture callback held in a CaptureCallbackWrapper. Any other value
 * dispatches a media load event through a period handler's event dispatcher. The four arguments
 * are untyped and cast per case, so the caller must match their order and types to taskType.
 */
package camera.compat;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Pair;

import mediaload.LoadEventInfo;
import mediaload.MediaLoadData;

import mediasources.MediaSourceEventHandler;

public final class CaptureCallbackRunnable implements Runnable {
    // Selects which of the callbacks below this runnable forwards.
    public final int taskType;

    public final Object arg1;

    public final Object arg2;

    public final Object arg3;

    public final Object arg4;

    public CaptureCallbackRunnable(Object arg1, Object arg2, Object arg3, Object arg4, int taskType) {
        this.taskType = taskType;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    @Override
    public final void run() {
        int taskType = this.taskType;
        Object arg4 = this.arg4;
        Object arg3 = this.arg3;
        Object arg2 = this.arg2;
        Object arg1 = this.arg1;
        switch (taskType) {
            case 0:
                CaptureSessionHolder.CaptureCallbackWrapper wrapper = (CaptureSessionHolder.CaptureCallbackWrapper) arg1;
                CameraCaptureSession session = (CameraCaptureSession) arg2;
                CaptureRequest request = (CaptureRequest) arg3;
                TotalCaptureResult result = (TotalCaptureResult) arg4;

                wrapper.captureCallback.onCaptureCompleted(session, request, result);
                break;
            default:
                MediaSourceEventHandler.PeriodHandler handler = (MediaSourceEventHandler.PeriodHandler) arg1;
                Pair pair = (Pair) arg2;
                LoadEventInfo info = (LoadEventInfo) arg3;
                MediaLoadData data = (MediaLoadData) arg4;

                // The pair's first element is unboxed as an Integer and its second is passed on as
                // is; a pair of any other shape fails here with ClassCastException.
                handler.mediaSourceEventHandler.eventDispatcher.dispatchLoad((Integer) pair.first, (androidx.media3.exoplayer.source.i_2.b_2) pair.second, info, data);
        }
    }
}
