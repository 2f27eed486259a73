/*
 * Immutable description of a render target: a non-null EGL surface plus its width and height,
 * exposed through the BackInvokeOwner.Output getters. Equality and hashing cover all three values,
 * so two instances that wrap the same EGLSurface at the same size are interchangeable, for example
 * as map keys or set members.
 */
package output;

import android.opengl.EGLSurface;

public final class OutputSurface extends BackInvokeOwner.Output {
    public final EGLSurface eglSurface;
    public final int width;
    public final int height;

    public OutputSurface(EGLSurface eglSurface, int width, int height) {
        // The check runs before any field is set, so equals and hashCode can call methods on
        // eglSurface without a null guard.
        if (eglSurface == null) {
            throw new NullPointerException("Null eglSurface");
        }
        this.eglSurface = eglSurface;
        this.width = width;
        this.height = height;
    }

    @Override
    public final EGLSurface getEglSurface() {
        return this.eglSurface;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final int getWidth() {
        return this.width;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Compares against any Output through its getters, so a different Output implementation
        // with the same surface and size is equal.
        if (other instanceof BackInvokeOwner.Output) {
            BackInvokeOwner.Output output = (BackInvokeOwner.Output) other;
            return this.eglSurface.equals(output.getEglSurface())
                    && this.width == output.getWidth()
                    && this.height == output.getHeight();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in one after another, so swapping the sizes, e.g. 1920x1080 against
        // 1080x1920, usually gives different hashes.
        return ((this.eglSurface.hashCode() ^ 0xf4243) * 1000003 ^ this.width) * 1000003 ^ this.height;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("OutputSurface{eglSurface=");
        stringBuilder.append(this.eglSurface);
        stringBuilder.append(", width=");
        stringBuilder.append(this.width);
        stringBuilder.append(", height=");
        stringBuilder.append(this.height);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
