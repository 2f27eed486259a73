/*
 * Handler-based capture operations on a CameraCaptureSession. Each request's callback is wrapped,
 * together with the caller's executor, in a CaptureCallbackAdapter, and the platform invokes that
 * adapter on the Handler kept in a HandlerHolder. Subclasses such as BurstCaptureSession can
 * replace both operations.
 */
package camera.compat;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import app.callbacks2.SessionCaptureCallback;

public class CaptureSessionImpl implements CaptureSessionHolder.CaptureOps {
    public final CameraCaptureSession session;
    /**
     * Typed Object but set only from the HandlerHolder constructor argument; the casts in both
     * capture methods rely on that.
     */
    public final Object config;

    public CaptureSessionImpl(CameraCaptureSession cameraCaptureSession, HandlerHolder holder) {
        // A null session fails here with NullPointerException rather than at the first capture.
        cameraCaptureSession.getClass();
        this.session = cameraCaptureSession;
        this.config = holder; 
    }

    @Override
    public int captureBurst(ArrayList list, Executor e, SessionCaptureCallback cb) throws CameraAccessException {
        CaptureSessionHolder.CaptureCallbackAdapter adapter = new CaptureSessionHolder.CaptureCallbackAdapter(e, cb);
        HandlerHolder holder = (HandlerHolder) this.config;
        // The returned int is the platform's result for the burst.
        return this.session.captureBurst(list, adapter, holder.handler);
    }

    @Override
    public int setRepeatingRequest(CaptureRequest request, Executor e, CameraCaptureSession.CaptureCallback cb) throws CameraAccessException {
        CaptureSessionHolder.CaptureCallbackAdapter adapter = new CaptureSessionHolder.CaptureCallbackAdapter(e, cb);
        HandlerHolder holder = (HandlerHolder) this.config;
        return this.session.setRepeatingRequest(request, adapter, holder.handler);
    }

    public static final class HandlerHolder {
        public final Handler handler;

        public HandlerHolder(Handler handler) {
            this.handler = handler;
        }
    }
}
