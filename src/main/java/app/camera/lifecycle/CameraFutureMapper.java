/*
 * A future-chaining step that ignores its input and always returns the future held by the
 * CameraUseCaseHolder given at construction.
 */
package app.camera.lifecycle;

import app.camera.CameraUseCaseHolder;
import futures.FutureFunction;
import ui.CancellableFuture;

public final class CameraFutureMapper implements FutureFunction {
    public final CameraUseCaseHolder cameraControl;

    public CameraFutureMapper(final CameraUseCaseHolder defaultCamera2CameraControl) {
        cameraControl = defaultCamera2CameraControl;
    }

    @Override
    public final CancellableFuture apply(final Object o) {
        return cameraControl.future;
    }
}
