/*
 * Forwards burst and repeating captures straight to the session's executor-taking calls, replacing
 * the parent's handler path, so neither method builds a CaptureCallbackAdapter or reads the
 * HandlerHolder.
 */
package camera.compat;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import app.callbacks2.SessionCaptureCallback;

public final class BurstCaptureSession extends CaptureSessionImpl {

    public BurstCaptureSession(CameraCaptureSession s, CaptureSessionImpl.HandlerHolder h) {
        super(s, h);
    }

    @Override
    public final int captureBurst(ArrayList requests, Executor e, SessionCaptureCallback cb) throws CameraAccessException {
        // The caller's executor and callback reach the platform unchanged, and the returned int
        // comes straight from the session.
        return this.session.captureBurstRequests(requests, e, cb);
    }

    @Override
    public final int setRepeatingRequest(CaptureRequest request, Executor e, CameraCaptureSession.CaptureCallback cb) throws CameraAccessException {
        return this.session.setSingleRepeatingRequest(request, e, cb);
    }
}
