/*
 * Looks up camera characteristics and opens cameras, converting the platform CameraAccessException
 * into CameraAccessExceptionCompat. The constructor passes the context and the optional callback
 * registry up to the superclass. Both methods use the cameraManager field inherited from there.
 */
package camera.compat;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;

import executors.ExecutorCompat;

public class CameraManagerCompatBase extends ProfileEditCallback {
    public CameraManagerCompatBase(@NonNull Context context, @Nullable CameraManagerCompatImpl.CameraCallbackRegistry registry) {
        super(context, registry);
    }

    @NonNull
    @Override
    public final CameraCharacteristics getCameraCharacteristics(@NonNull String cameraId) throws CameraAccessExceptionCompat {
        try {
            return cameraManager.getCameraCharacteristics(cameraId);
        } catch (CameraAccessException exception) {
            throw CameraAccessExceptionCompat.toCameraAccessExceptionCompat(exception);
        }
    }

    @Override
    public final void openCamera(@NonNull String cameraId, @NonNull ExecutorCompat executorCompat, @NonNull CameraDevice.StateCallback stateCallback) throws CameraAccessExceptionCompat {
        try {
            // Uses the executor overload of openCamera, so stateCallback is delivered on
            // executorCompat rather than on a handler thread.
            cameraManager.openCamera(cameraId, executorCompat, stateCallback);
        } catch (CameraAccessException exception) {
            throw new CameraAccessExceptionCompat(exception);
        }
    }
}
