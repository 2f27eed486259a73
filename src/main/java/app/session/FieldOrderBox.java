/*
 * Writes a "fiel" box whose body is always two zero bytes, whatever other state exists.
 */
package app.session;

import app.media.BoxType;

import java.nio.ByteBuffer;

public final class FieldOrderBox extends BackInvokeOwner {
    public FieldOrderBox() {
        super(new BoxType("fiel"));
    }

    @Override
    public final void write(ByteBuffer byteBuffer) {
        byteBuffer.put((byte) 0);
        byteBuffer.put((byte) 0);
    }
}
