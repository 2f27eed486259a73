/*
 * Abstract group of sizes for JPEG, maximum, preview, record and YUV outputs.
 */
package dispatch;

import android.util.Size;

public abstract class SizeSet {
    public abstract Size getJpegSize();

    public abstract Size getMaxSize();

    public abstract Size getPreviewSize();

    public abstract Size getRecordSize();

    public abstract Size getYuvSize();
}
