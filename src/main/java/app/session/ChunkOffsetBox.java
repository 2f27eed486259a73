/*
 * Writes a "co64" box body: the flags word masked to its low 24 bits so the version byte is zero,
 * the offset count, then each offset as 64 bits; chunkOffsets must be set first.
 */
package app.session;

import app.media.BoxType;

import java.nio.ByteBuffer;

public final class ChunkOffsetBox extends GameTitleTransform {
    public long[] chunkOffsets;

    public ChunkOffsetBox() {
        super(new BoxType("co64", 0));
    }

    @Override
    public final void write(ByteBuffer byteBuffer) {
        byteBuffer.putInt(flags & 16777215);
        byteBuffer.putInt(chunkOffsets.length);
        for (long offset : chunkOffsets) {
            byteBuffer.putLong(offset);
        }
    }
}
