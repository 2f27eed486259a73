/*
 * Abstract read-only view of an attached surface: its format, size, surface config and optional
 * target frame-rate range.
 */
package dispatch;

import android.util.Range;
import android.util.Size;

public abstract class AttachedSurfaceInfoBase {
    public abstract int getImageFormat();

    public abstract Size getSize();

    public abstract SurfaceConfig getSurfaceConfig();

    public abstract Range<Integer> getTargetFrameRate();
}
