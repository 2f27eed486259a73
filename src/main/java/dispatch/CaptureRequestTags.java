/*
 * Wraps a string-keyed tag map; EMPTY is one shared instance backed by an empty ArrayMap.
 */
package dispatch;

import android.util.ArrayMap;

import java.util.Map;

public class CaptureRequestTags {
    public static final CaptureRequestTags EMPTY;
    public final Map<String, Object> tags;

    static {
        ArrayMap arrayMap = new ArrayMap();
        EMPTY = new CaptureRequestTags( arrayMap);
    }

    /**
     * The given map is kept by reference, so later changes to it show through tags.
     */
    public CaptureRequestTags(ArrayMap arrayMap) {
        this.tags = arrayMap;
    }

    @Override
    public final String toString() {
        return "android.hardware.camera2.CaptureRequest.setTag.CX";
    }
}
