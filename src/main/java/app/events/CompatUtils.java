/*
 * Static helpers that each wrap one platform call: building a one-shot vibration, clearing a
 * bitmap decode's output config, and setting its preferred color space.
 */
package app.events;

import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.os.VibrationEffect;

public final class CompatUtils {
    public static VibrationEffect createOneShotEffect(long duration) {
        // -1 is the platform's default-amplitude value; the duration is in milliseconds.
        return VibrationEffect.createOneShot(duration, -1);
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }
}
