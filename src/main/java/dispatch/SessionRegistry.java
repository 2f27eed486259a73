/*
 * Process-wide map from BaseBottomSheetFragment keys to ImageLoadCallback states, read under LOCK.
 * Any writer must hold the same lock.
 */
package dispatch;

import java.util.HashMap;

public final class SessionRegistry {
    public static final Object LOCK = new Object();
    public static final HashMap registry = new HashMap();

    // Synchronized lookup with default fallback
    public static ImageLoadCallback findState(BaseBottomSheetFragment variant) {
        ImageLoadCallback state;
        synchronized (LOCK) {
            state = (ImageLoadCallback) registry.get(variant);
        }
        // A key mapped to null is treated like an absent key and also yields DEFAULT.
        if (state == null) {
            state = ImageLoadCallback.DEFAULT;
        }
        return state;
    }
}
