/*
 * Returns the lowest value a color space allows for its first component.
 */
package app.io;

import android.graphics.ColorSpace;

public final class ColorSpaceUtils {
    public static float getMinComponent(final ColorSpace colorSpace) {
        return colorSpace.getMinValue(0);
    }
}
