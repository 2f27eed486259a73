/*
 * Caches a camera's characteristics per key. get serves repeat reads from a HashMap under the
 * instance lock, and otherwise reads from a delegate that the constructor picks by SDK level, with
 * ValuesViewV28 used from 28 up. The stream configuration map goes through the same get and is
 * wrapped together with a size resolver bound to this camera id and this object.
 */
package camera.compat;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;

import java.util.HashMap;

import camera.streams.OutputSizeResolver;

public final class CameraCharacteristicsCompat {
    public final HashMap cache = new HashMap();
    public final ValuesView delegate;
    public final String cameraId;

    public CameraCharacteristicsCompat(CameraCharacteristics cameraCharacteristics, String str) {
        if (Build.VERSION.SDK_INT >= 28) {
            this.delegate = new ValuesViewV28(cameraCharacteristics);
        } else {
            this.delegate = new ValuesView(cameraCharacteristics);
        }
        this.cameraId = str;
    }

    /**
     * Returns null when the characteristics hold no value for the key.
     */
    public final <T> T get(CameraCharacteristics.Key<T> key) {
        // The sensor orientation is always read fresh, never cached
        if (key.equals(CameraCharacteristics.SENSOR_ORIENTATION)) {
            return this.delegate.characteristics.get(key);
        }
        synchronized (this) {
            Object obj = this.cache.get(key);
            if (obj != null) {
                return (T) obj;
            }
            Object obj2 = this.delegate.characteristics.get(key);
            // Only non-null values are stored, so a key with no value is read from the
            // characteristics again on every call.
            if (obj2 != null) {
                this.cache.put(key, obj2);
            }
            return (T) obj2;
        }
    }

    public final StreamConfigMapCompat getStreamConfigurationMapCompat() {
        StreamConfigurationMap streamConfigurationMap = get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        // A missing map raises an error here instead of being returned as null.
        if (streamConfigurationMap == null) {
            throw new IllegalArgumentException("StreamConfigurationMap is null!");
        }
        return new StreamConfigMapCompat(streamConfigurationMap, new OutputSizeResolver(this.cameraId, this));
    }
}
