/*
 * Wraps the platform CameraManager for camera lookup, availability listening and opening,
 * converting CameraAccessException into CameraAccessExceptionCompat. A CameraCallbackRegistry
 * supplies the Handler that platform callbacks run on, plus a map from each caller's availability
 * listener to its wrapper. With that map, registering the same listener twice reuses one wrapper,
 * and unregistering can find that wrapper and release it. Opening a camera wraps the caller's
 * state callback in a DeviceDisconnectCallback bound to the caller's executor.
 */
package camera.compat;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.core.util.Preconditions;

import app.callbacks2.CameraController;

import executors.ExecutorCompat;

import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

public class CameraManagerCompatImpl implements CameraManagerCompat.CameraManagerApi {
    public final CameraManager cameraManager;

    // Holds a CameraCallbackRegistry; cast at each use.
    public final Object callbackRegistry;

    /**
     * registry is marked nullable, but registerAvailabilityCallback and openCamera cast and
     * dereference it, so those calls need a non-null registry.
     */
    public CameraManagerCompatImpl(@NonNull Context context, @Nullable CameraCallbackRegistry registry) {
        this.cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        this.callbackRegistry = registry;
    }

    @Nullable
    @Override
    public CameraCharacteristics getCameraCharacteristics(@NonNull String cameraId) throws CameraAccessExceptionCompat {
        try {
            return cameraManager.getCameraCharacteristics(cameraId);
        } catch (CameraAccessException exception) {
            throw CameraAccessExceptionCompat.toCameraAccessExceptionCompat(exception);
        }
    }

    @NonNull
    @Override
    public Set<Set<String>> getConcurrentCameraIds() throws CameraAccessExceptionCompat {
        // Always returns an empty set here without querying the platform.
        return Collections.emptySet();
    }

    @Override
    public void unregisterAvailabilityCallback(@Nullable CameraController.AvailabilityCallback availabilityCallback) {
        CameraManagerCompat.AvailabilityCallbackWrapper callback;
        // A null listener skips the registry lookup entirely, leaving callback null.
        if (availabilityCallback != null) {
            CameraCallbackRegistry registry = (CameraCallbackRegistry) callbackRegistry;
            // Access to the map is guarded by locking the map itself, the same lock
            // registerAvailabilityCallback takes.
            synchronized (registry.callbacksByListener) {
                callback = (CameraManagerCompat.AvailabilityCallbackWrapper) registry.callbacksByListener.remove(availabilityCallback);
            }
        } else {
            callback = null;
        }
        // remove has already taken the wrapper out of the map, so a second unregister for the same
        // listener finds null and does not release it again.
        if (callback != null) {
            callback.release();
        }
        cameraManager.unregisterAvailabilityCallback(callback);
    }

    @Override
    public void registerAvailabilityCallback(@NonNull ExecutorCompat executor, @NonNull CameraController.AvailabilityCallback cameraCompat) {
        CameraCallbackRegistry registry = (CameraCallbackRegistry) callbackRegistry;
        CameraManagerCompat.AvailabilityCallbackWrapper callback;
        synchronized (registry.callbacksByListener) {
            // Looking up before creating keeps one wrapper per listener; on a repeat registration
            // the existing wrapper is reused and the new executor argument is ignored.
            callback = (CameraManagerCompat.AvailabilityCallbackWrapper) registry.callbacksByListener.get(cameraCompat);
            if (callback == null) {
                callback = new CameraManagerCompat.AvailabilityCallbackWrapper(executor, cameraCompat);
                registry.callbacksByListener.put(cameraCompat, callback);
            }
        }
        // Runs after the lock is dropped; platform availability events are posted on the
        // registry's handler.
        cameraManager.registerAvailabilityCallback(callback, registry.handler);
    }

    @Override
    public void openCamera(@NonNull String cameraId, @NonNull ExecutorCompat executor, @NonNull CameraDevice.StateCallback callback) throws CameraAccessExceptionCompat {
        Preconditions.checkNotNull(executor);
        Preconditions.checkNotNull(callback);
        // The caller's callback is replaced by a wrapper holding the executor, while the platform
        // call below uses the handler-based overload with the registry's handler.
        callback = new CameraDeviceHolder.DeviceDisconnectCallback(executor, callback);

        CameraCallbackRegistry registry = (CameraCallbackRegistry) callbackRegistry;

        try {
            cameraManager.openCamera(cameraId, callback, registry.handler);
        } catch (CameraAccessException exception) {
            throw new CameraAccessExceptionCompat(exception);
        }
    }

    /**
     * Shared state for a manager: the Handler that platform callbacks are delivered on, and the
     * listener-to-wrapper map, which callers lock on before reading or writing.
     */
    public static final class CameraCallbackRegistry {
        public final Handler handler;

        /**
         * Raw map keyed by the caller's AvailabilityCallback, with its AvailabilityCallbackWrapper
         * as the value; it has no synchronization of its own.
         */
        public final HashMap callbacksByListener = new HashMap();

        public CameraCallbackRegistry(@NonNull Handler handler) {
            this.handler = handler;
        }
    }
}
