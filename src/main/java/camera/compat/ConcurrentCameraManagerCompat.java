/*
 * A CameraManagerCompatBase subclass that answers getConcurrentCameraIds from the platform
 * CameraManager, converting CameraAccessException into CameraAccessExceptionCompat. Its
 * constructor just passes the context and registry up.
 */
package camera.compat;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;

import java.util.Set;

public final class ConcurrentCameraManagerCompat extends CameraManagerCompatBase {
    public ConcurrentCameraManagerCompat(@NonNull Context context, @Nullable CameraManagerCompatImpl.CameraCallbackRegistry registry) {
        super(context, registry);
    }

    @NonNull
    @Override
    public final Set<Set<String>> getConcurrentCameraIds() throws CameraAccessExceptionCompat {
        try {
            // Each inner set lists camera ids that the platform reports can stream at the same
            // time.
            return cameraManager.getConcurrentCameraIds();
        } catch (CameraAccessException exception) {
            throw CameraAccessExceptionCompat.toCameraAccessExceptionCompat(exception);
        }
    }
}
