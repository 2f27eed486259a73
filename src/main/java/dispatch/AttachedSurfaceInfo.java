/*
 * Immutable value describing one attached surface: its surface config, image format, size and an
 * optional target frame-rate range. Equality, hashing and toString all cover exactly these four
 * fields. equals reads the other object through AttachedSurfaceInfoBase getters, so it can match
 * any subclass holding the same values.
 */
package dispatch;

import android.util.Range;
import android.util.Size;

public final class AttachedSurfaceInfo extends AttachedSurfaceInfoBase {
    public final int imageFormat;
    public final Size size;
    public final SurfaceConfig surfaceConfig;
    public final Range<Integer> targetFrameRate;

    /**
     * Parameters arrive in the order config, format, size, range. The config and size must be
     * non-null and are checked here. The frame-rate range may be null, meaning no target.
     */
    public AttachedSurfaceInfo(SurfaceConfig surfaceConfig, int i, Size size, Range range) {
        if (surfaceConfig == null) {
            throw new NullPointerException("Null surfaceConfig");
        }
        this.surfaceConfig = surfaceConfig;
        this.imageFormat = i;
        if (size == null) {
            throw new NullPointerException("Null size");
        }
        this.size = size;
        this.targetFrameRate = range;
    }

    @Override 
    public final int getImageFormat() {
        return this.imageFormat;
    }

    @Override 
    public final Size getSize() {
        return this.size;
    }

    @Override 
    public final SurfaceConfig getSurfaceConfig() {
        return this.surfaceConfig;
    }

    @Override 
    public final Range<Integer> getTargetFrameRate() {
        return this.targetFrameRate;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z;
        if (obj == this) {
            return true;
        }
        if (obj instanceof AttachedSurfaceInfoBase) {
            AttachedSurfaceInfoBase attachedSurfaceInfoBase = (AttachedSurfaceInfoBase) obj;
            if ((this.surfaceConfig).equals(attachedSurfaceInfoBase.getSurfaceConfig()) && this.imageFormat == attachedSurfaceInfoBase.getImageFormat() && (this.size).equals(attachedSurfaceInfoBase.getSize())) {
                Range<Integer> range = this.targetFrameRate;
                // A null range matches only another null range, so equals never calls a method on
                // null.
                if (range == null) {
                    z = attachedSurfaceInfoBase.getTargetFrameRate() == null;
                } else {
                    z = range.equals(attachedSurfaceInfoBase.getTargetFrameRate());
                }
            } else {
                z = false;
            }
            if (z) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field in turn is XORed into the running value, which is then multiplied by 1000003.
        // A null range contributes 0, matching the null handling in equals, so equal objects hash
        // alike.
        int hashCode = (((((this.surfaceConfig.hashCode() ^ 1000003) * 1000003) ^ this.imageFormat) * 1000003) ^ this.size.hashCode()) * 1000003;
        Range<Integer> range = this.targetFrameRate;
        return hashCode ^ (range == null ? 0 : range.hashCode());
    }

    @Override
    public final String toString() {
        return "AttachedSurfaceInfo{surfaceConfig=" + this.surfaceConfig + ", imageFormat=" + this.imageFormat + ", size=" + this.size + ", targetFrameRate=" + this.targetFrameRate + '}';
    }
}
