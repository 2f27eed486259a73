/*
 * Picks the device compat implementation once, at construction, by SDK level, and keeps it as
 * sessionImpl for session creation. A nested state callback hands each camera device event to an
 * executor as a runnable, so the wrapped callback runs wherever that executor runs it.
 */
package camera.compat;

import android.hardware.camera2.CameraDevice;
import android.os.Build;
import android.os.Handler;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class CameraDeviceHolder {
    /**
     * Declared with the V21 type; the V24 and V28 classes assigned below are its subclasses.
     */
    public final CameraDeviceCompatV21 sessionImpl;

    public interface SessionConfigurator {
        void configure(camera.config.SessionConfigurationCompat config) throws CameraAccessExceptionCompat;
    }

    /**
     * From SDK 28 the device must be non-null and no handler wrapper is passed. From 24 to 27 the
     * V24 class is used and below 24 the V21 class, both with the given handler wrapped.
     */
    public CameraDeviceHolder(CameraDevice device, Handler handler) {
        int v = Build.VERSION.SDK_INT;
        if (v >= 28) {
            this.sessionImpl = new CameraDeviceCompatV28(Objects.requireNonNull(device), null); 
        } else if (v >= 24) {
            this.sessionImpl = new CameraDeviceCompatV24(device, new ContinuePlayingFlow.HandlerWrapper(handler)); 
        } else {
            this.sessionImpl = new CameraDeviceCompatV21(device, new ContinuePlayingFlow.HandlerWrapper(handler)); 
        }
    }

    /**
     * Each override only queues work: the event's device, and for errors its code, are packed into
     * a runnable for the executor, so none of these methods calls the wrapped callback directly.
     */
    public static final class DeviceDisconnectCallback extends CameraDevice.StateCallback {
        public final Executor executor;
        public final CameraDevice.StateCallback callback;

        public DeviceDisconnectCallback(camera.executors.SequentialExecutor executor, CameraDevice.StateCallback callback) {
            this.executor = executor;
            this.callback = callback;
        }

        @Override
        public void onDisconnected(CameraDevice device) {
            app.callback.CallbackRunnable r = new app.callback.CallbackRunnable(this, 3, device);
            this.executor.execute(r);
        }

        @Override
        public void onOpened(CameraDevice device) {
            app.callbacks2.CameraEventRunnable r = new app.callbacks2.CameraEventRunnable(this, 1, device);
            this.executor.execute(r);
        }

        @Override
        public void onError(CameraDevice device, int error) {
            // The error code travels inside the runnable and reaches the wrapped callback's
            // onError unchanged.
            CameraStateRunnable r = new CameraStateRunnable(this, device, error);
            this.executor.execute(r);
        }

        @Override
        public void onClosed(CameraDevice device) {
            app.callbacks2.CameraTaskRunnable r = new app.callbacks2.CameraTaskRunnable(this, 1, device);
            this.executor.execute(r);
        }
    }
}
