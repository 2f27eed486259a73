/*
 * Adapts the completion of a void future to a FlowSource.FutureCallbackHolder. A failure is
 * forwarded unchanged. On success the empty result is replaced by the CameraUseCaseHolder given at
 * construction, so the receiver gets that holder.
 */
package app.camera.lifecycle;

import app.camera.CameraUseCaseHolder;
import flows.FlowSource;
import futures.FutureCallbackBase;

public final class CameraFutureCallback implements FutureCallbackBase<Void> {
    public final FlowSource.FutureCallbackHolder callback;
    public final CameraUseCaseHolder cameraInfo;

    public CameraFutureCallback(final CameraUseCaseHolder defaultCameraInfo, final FlowSource.FutureCallbackHolder singleSender) {
        callback = singleSender;
        cameraInfo = defaultCameraInfo;
    }

    @Override
    public final void onFailure(final Throwable throwable) {
        callback.onFailure(throwable);
    }

    @Override public final void onSuccess(final Void result) {
        callback.onSuccess(this.cameraInfo);
    }
}
