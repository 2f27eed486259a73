/*
 * Static pass-throughs: one builds an OutputConfiguration for a size and class via
 * OutputConfigurations.create, and the other forwards onCaptureQueueEmpty for a session to a state
 * callback.
 */
package camera.compat;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.params.OutputConfiguration;
import android.util.Size;

import outputs.OutputConfigurations;

public final class CameraCompatUtils {
    public static <T> OutputConfiguration createOutputConfiguration(Size size, Class<T> klass) {
        return OutputConfigurations.create(size, klass);
    }

    public static void onCaptureQueueEmpty(CameraCaptureSession.StateCallback callback, CameraCaptureSession session) {
        callback.onCaptureQueueEmpty(session);
    }
}
