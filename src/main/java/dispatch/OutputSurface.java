/*
 * Immutable value for one output surface together with its size and image format. Only the surface
 * is null-checked at construction. equals accepts any OutputSurfaceBase whose getters return an
 * equal surface, size and format, and hashCode combines the same three fields.
 */
package dispatch;

import android.util.Size;
import android.view.Surface;

public final class OutputSurface extends OutputSurfaceBase {
    public final int imageFormat;
    public final Size size;
    public final Surface surface;

    /**
     * The argument order here is surface, size, format, whereas AttachedSurfaceInfo takes the
     * format before the size.
     */
    public OutputSurface(Surface surface, Size size, int i) {
        if (surface == null) {
            throw new NullPointerException("Null surface");
        }
        this.surface = surface;
        this.size = size;
        this.imageFormat = i;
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
    public final Surface getSurface() {
        return this.surface;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof OutputSurfaceBase) {
            OutputSurfaceBase outputSurfaceBase = (OutputSurfaceBase) obj;
            if ((this.surface).equals(outputSurfaceBase.getSurface()) && (this.size).equals(outputSurfaceBase.getSize()) && this.imageFormat == outputSurfaceBase.getImageFormat()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Surface, size and format are folded in that order. Each is XORed in and then multiplied
        // by 1000003, except the final format, which is only XORed.
        return (((((this.surface.hashCode() ^ 1000003) * 1000003) ^ this.size.hashCode()) * 1000003) ^ this.imageFormat);
    }

    @Override
    public final String toString() {
        return "OutputSurface{surface=" + this.surface + ", size=" + this.size + ", imageFormat=" + this.imageFormat + '}';
    }
}
