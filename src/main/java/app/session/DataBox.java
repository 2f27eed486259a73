/*
 * Box of a caller-given type whose body is the data buffer, written through
 * ChallengeWidgetClickRef.write.
 */
package app.session;

import app.media.BoxType;

import java.nio.ByteBuffer;

public final class DataBox extends BackInvokeOwner {
    public ByteBuffer data;

    public DataBox(BoxType type) {
        super(type);
    }

    @Override
    public final void write(ByteBuffer byteBuffer) {
        ChallengeWidgetClickRef.write(byteBuffer, data);
    }
}
